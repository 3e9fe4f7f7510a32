/*
 * Copies the content behind a Uri into the app cache directory, and creates cache-backed Uris for
 * new JPEG files. createTempFileFromUri gets the suffix from getFileExtension, builds a file name
 * that can include a timestamp, and streams the content into that file through copyStream.
 * createImageUri takes a timestamped prefix from createImageFileName and exposes the new file
 * through a FileProvider whose authority is the package name plus ".provider".
 */
package app.ticket.util

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileHelper {

    fun getFileExtension(context: Context, uri: Uri): String? {
        // A content Uri's type comes from the resolver, so its extension is looked up from the
        // MIME type. Other schemes take the extension from the path text. Either branch may return
        // null.
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            uri.path?.let { MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(it)).toString()) }
        }
    }

    @Throws(IOException::class)
    fun createTempFileFromUri(context: Context, contentUri: Uri, uniqueName: Boolean): File {
        // Without uniqueName, every call uses the same cache file, such as temp_file_.pdf.
        // FileOutputStream truncates that file, so a later copy replaces the earlier content.
        val fileExtension = getFileExtension(context, contentUri) ?: ""
        val temporaryFileName = "temp_file_${
            if(uniqueName)
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                    Date()
                ).toLatinDigits()
            else ""}.$fileExtension"
        val temporaryFile = File(
            context.cacheDir,
            temporaryFileName
        )
        temporaryFile.createNewFile()
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(temporaryFile)
            // Exceptions from opening or copying are printed and the file is deleted, so the
            // returned file does not exist. A null stream from the resolver leaves the file
            // empty.
            inputStream = context.contentResolver.openInputStream(contentUri)
            inputStream?.let { copyStream(it, outputStream) }
            outputStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            outputStream?.close()
            temporaryFile.delete()
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
        return temporaryFile
    }

    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream) {
        // Copies in 8 KiB chunks until read returns no more bytes. The caller owns both streams
        // and closes them.
        val buffer = ByteArray(8192)
        var bytesRead: Int
        while (input.read(buffer).also { bytesRead = it } > 0) {
            output.write(buffer, 0, bytesRead)
        }
    }

    @Suppress("SpellCheckingInspection")
    fun createImageFileName(): String {
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date()).toLatinDigits()
        return "JPEG_$timeStamp"
    }

    @Throws(IOException::class)
    fun createImageUri(context: Context): Uri {
        val tempFile = File.createTempFile(
            createImageFileName(),
            ".jpg",
            context.cacheDir
        ).apply {
            createNewFile()
            deleteOnExit()
        }

        // The authority must match a FileProvider declared for the app, and the cache directory
        // must be one of its shared paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            tempFile
        )
    }

    fun persistUriPermission(activity: FragmentActivity, uri: Uri) {
        try {
            // A persistable grant keeps access to a document Uri across restarts. A
            // SecurityException, such as for a Uri granted without persistable flags, is only
            // printed.
            activity.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }
}
