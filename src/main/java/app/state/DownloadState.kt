/*
 * Sealed set of download states; only Loading, Ready and Saved expose their values, while Failed
 * and Errored keep their throwables private.
 */
package app.state

sealed class DownloadState {
    class Loading(val onLoading: Boolean) : DownloadState()
    class Failed(private val throwable: Throwable?) : DownloadState()
    class Ready(val rgdp: String) : DownloadState()
    class Saved(val absolutePath : String) : DownloadState()
    class Errored(private val error: Throwable) : DownloadState()
}
