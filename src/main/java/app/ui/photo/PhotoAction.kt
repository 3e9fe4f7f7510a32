/*
 * Inputs the photo screen sends; FileSelected carries the picked image file.
 */
package app.ui.photo

import java.io.File

sealed class PhotoAction {

    class FileSelected(
        val imageToUpload: File
    ) : PhotoAction()
}
