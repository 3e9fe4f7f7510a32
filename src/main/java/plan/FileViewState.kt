/*
 * States of a file view: nothing, loading, failed, unsupported type, or downloaded with its File.
 */
package plan

import java.io.File

sealed class FileViewState {
    class EmptyState : FileViewState()

    class LoadingState : FileViewState()

    class ErrorState : FileViewState()

    class UnsupportedState : FileViewState()

    class DownloadedState(val file: File) : FileViewState()
}
