/*
 * What an upload with progress emits: the share of bytes sent so far, then the service's
 * response.
 */
package upload

sealed class UploadResult<out T> {
    /** progress goes from 0.0 to 1.0. */
    class Progress(val progress: Double) : UploadResult<Nothing>()

    class Success<T>(val response: T) : UploadResult<T>()
}
