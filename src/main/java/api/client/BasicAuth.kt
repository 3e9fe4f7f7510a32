/*
 * Builds HTTP Basic authorization values and lazily holds one shared 100 MB disk cache for HTTP
 * responses in the app cache directory.
 */
package api.client

import android.util.Base64
import fr.torrolix.catp.ScoopApplication
import java.io.File
import okhttp3.Cache

object BasicAuth {

    private val cache = lazy { Cache(File(ScoopApplication.getInstance().cacheDir,"http-cache"),100L * 1024 * 1024) }

    fun authorizationHeader(client_id: String, client_secret: String) = "%s %s".format("Basic", encodeCredentials(client_id, client_secret))

    fun getCache(): Cache = cache.value

    /**
     * NO_WRAP keeps the Base64 text on one line, so the header value contains no line breaks.
     */
    fun encodeCredentials(client_id: String, client_secret: String) =
        Base64.encodeToString("$client_id:$client_secret".toByteArray(),Base64.NO_WRAP)
}
