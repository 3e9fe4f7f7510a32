/*
 * Places downloaded files (invoices) in the shared Downloads: through MediaStore from Android Q on,
 * as plain files under the external storage before. A DownloadResult gives the file's address and
 * whether it already holds its content.
 */
package app.storage

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File

enum class DownloadFolder(val directory: String) {
    DOWNLOADS(Environment.DIRECTORY_DOWNLOADS)
}

class DownloadRequest(val fileName: String, val subFolder: String, val mimeType: String)

class DownloadResult(val uri: Uri, val isReady: Boolean)

object DownloadHelper {
    /** The file of that name already in the folder, or null when there is none (Android Q on). */
    fun createInDownloads(context: Context, folder: DownloadFolder, fileName: String): DownloadResult? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return createInPath(context, folder.directory, fileName)
        val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        context.contentResolver.query(
            collection, arrayOf(MediaStore.MediaColumns._ID),
            "${MediaStore.MediaColumns.DISPLAY_NAME} = ?", arrayOf(fileName), null
        )?.use { cursor ->
            if (cursor.moveToFirst()) return DownloadResult(Uri.withAppendedPath(collection, cursor.getLong(0).toString()), true)
        }
        return null
    }

    /** The file at path (relative to the external storage) and whether it already has content. */
    fun createInPath(context: Context, path: String, fileName: String): DownloadResult {
        val file = File(File(Environment.getExternalStorageDirectory(), path), fileName)
        return DownloadResult(Uri.fromFile(file), file.isFile && file.length() > 0)
    }

    /** Creates the file to write the download into, in Downloads/subFolder. */
    fun save(context: Context, request: DownloadRequest): DownloadResult? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, request.fileName)
                // A wildcard type ("application/*") is made concrete from the file name, as MediaStore wants one.
                put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(request.fileName.substringAfterLast('.')) ?: request.mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_DOWNLOADS}/${request.subFolder}")
            }
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
            return DownloadResult(uri, true)
        }
        val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), request.subFolder)
        directory.mkdirs()
        return DownloadResult(Uri.fromFile(File(directory, request.fileName)), true)
    }
}
