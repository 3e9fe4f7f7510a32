/*
 * Places downloaded files (invoices) in the shared Downloads folder, as plain files the viewer opens
 * by path. A DownloadResult gives the file's address and whether it already holds its content.
 */
package app.storage

import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File

enum class DownloadFolder(val directory: String) {
    DOWNLOADS(Environment.DIRECTORY_DOWNLOADS)
}

class DownloadRequest(val fileName: String, val subFolder: String, val mimeType: String)

class DownloadResult(val uri: Uri, val isReady: Boolean)

object DownloadHelper {
    /** The file of that name with content anywhere in the folder, or null when there is none. */
    fun createInDownloads(context: Context, folder: DownloadFolder, fileName: String): DownloadResult? =
        Environment.getExternalStoragePublicDirectory(folder.directory).walk()
            .firstOrNull { it.isFile && it.name == fileName && it.length() > 0 }?.let { DownloadResult(Uri.fromFile(it), true) }

    /** The file at path (relative to the external storage) and whether it already has content. */
    fun createInPath(context: Context, path: String, fileName: String): DownloadResult {
        val file = File(File(Environment.getExternalStorageDirectory(), path), fileName)
        return DownloadResult(Uri.fromFile(file), file.isFile && file.length() > 0)
    }

    /** Creates the file to write the download into, in Downloads/subFolder. */
    fun save(context: Context, request: DownloadRequest): DownloadResult? {
        val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), request.subFolder)
        directory.mkdirs()
        return DownloadResult(Uri.fromFile(File(directory, request.fileName)), true)
    }
}
