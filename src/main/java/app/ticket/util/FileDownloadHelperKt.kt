/*
 * Downloads and stores invoice PDFs. downloadFile fetches a URL into a file off the main thread
 * and reports the result through a callback. The invoice helpers derive one file name from a
 * History entry and use it either to create a destination or to copy a stream into a saved
 * download.
 */
package app.ticket.util

import android.content.Context
import android.os.Build
import android.os.Environment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import fr.catp.torrolix.vitalis.R

import fr.torrolix.ticket.service.model.History

import logging.Logger

import app.util3.openOutputStream2

import app.storage.DownloadFolder
import app.storage.DownloadHelper
import app.storage.DownloadRequest
import app.storage.DownloadResult

import java.io.File
import java.io.InputStream

fun ViewModel.downloadFile(
    url: String,
    outputFile: File,
    function: (file: File?) -> Unit
) {
    viewModelScope.executeAsyncTask<Int, File?>(
        doInBackground = {
            var file: File? = null
            try {
                FileDownloader.download(url, outputFile)
                // The callback gets the file only when the download left a readable regular file.
                // A thrown exception is logged and yields null, and onPostExecute runs on the
                // lifecycle scope's dispatcher.
                if (outputFile.isFile && outputFile.canRead()) file = outputFile
            } catch (e: Exception) {
                Logger.instance.log(e)
            }
            return@executeAsyncTask file
        },
        onPostExecute = { function(it) }
    )
}

fun History.buildInvoiceFileName(isAnonymous: Boolean): String {
    // A null date prints as "null" in the template. For number 42 as a guest, the name is
    // facture-42-<date with dashes>-guest-v2.pdf.
    val formattedDate = date?.formatMediumDate()?.replace('/', '-')
    val fileName = "facture-$number-$formattedDate"

    return when (isAnonymous) {
        true -> "$fileName-guest-v2.pdf"
        else -> "$fileName-v2.pdf"
    }
}

fun createInvoiceFile(history: History?, context: Context, isAnonymous: Boolean): DownloadResult? {
    val fileName = history?.buildInvoiceFileName(isAnonymous)
    // From Android Q onward the file goes to the shared Downloads folder. Earlier versions use a
    // Downloads subfolder named after the app.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        DownloadHelper.createInDownloads(context, DownloadFolder.DOWNLOADS, fileName ?: "")
    } else {
        val path = "${Environment.DIRECTORY_DOWNLOADS}/${context.getString(R.string.app_name)}"
        DownloadHelper.createInPath(context, path, fileName ?: "")
    }
}

fun saveInvoiceStream(
    inputStream: InputStream,
    history: History?,
    ctx: Context,
    isAnonymous: Boolean
): DownloadResult? {
    if (history == null) return null
    val fileName = history.buildInvoiceFileName(isAnonymous)
    val app_name = ctx.getString(R.string.app_name)
    val fileDownloadResult = DownloadHelper.save(ctx, DownloadRequest(fileName, app_name, "application/*"))
    val outputStream = fileDownloadResult?.uri?.openOutputStream2(ctx)
    // use on a nullable stream closes it only when one was opened. The input stream is left open
    // for the caller to close.
    outputStream.use { stream ->
        val buffer = ByteArray(4 * 1024)
        var read: Int
        // The whole input is consumed even when no output stream could be opened
        while (inputStream.read(buffer).also { read = it } != -1) {
            stream?.write(buffer, 0, read)
        }
        stream?.flush()
    }
    return fileDownloadResult
}
