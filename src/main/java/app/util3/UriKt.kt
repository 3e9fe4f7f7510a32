/*
 * Opens streams for a Uri, using java.io directly for file-scheme Uris and the ContentResolver for
 * everything else. An IOException gives a null result, but other exceptions such as
 * SecurityException still propagate.
 */
package app.util3

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

fun Uri.isRawFile(): Boolean = this.scheme == "file"

/**
 * True only when the path exists and starts with "/tree/"; a null path gives false.
 */
fun Uri.isTreeDocumentFile(): Boolean = this.path?.startsWith("/tree/") == true

fun Uri.openInputStream2(context: Context): InputStream? {
    return try {
        if (this.isRawFile()) {
            // A file Uri with no path makes the whole function return null without opening
            // anything.
            File(this.path ?: return null).inputStream()
        } else {
            context.contentResolver.openInputStream(this)
        }
    } catch (e : IOException) {
        null
    }
}

fun Uri.openOutputStream2(
    context: Context,
    append: Boolean = true
): OutputStream? {
    return try {
        if (this.isRawFile()) {
            FileOutputStream(
                File(this.path ?: return null),
                append
            )
        } else {
            // Mode "wa" appends only for tree-document Uris; every other content Uri opens with
            // "w", so append has no effect there.
            context.contentResolver.openOutputStream(this, if(append && this.isTreeDocumentFile()) "wa" else "w")
        }
    }  catch (e : IOException) {
        null
    }
}
