package api.client

import okhttp3.Interceptor
import okhttp3.OkHttpClient

// Returns the builder unchanged; the interceptor is not added.
fun OkHttpClient.Builder.withInterceptor(interceptor: Interceptor) = this
