/*
 * Fetches a URL synchronously with a new OkHttpClient and streams the response body into a file,
 * blocking the calling thread until the copy ends or an IOException is thrown.
 */
package app.ticket.util

import logging.Logger
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.BufferedSource
import okio.buffer
import okio.sink

class FileDownloader {
    companion object {

        @Throws(IOException::class)
        fun download(url: String, destFile: File) {
            val request: Request = Request.Builder().url(url).build()
            val response = OkHttpClient().newCall(request).execute()

            // A non-successful response returns quietly before destFile is opened, so the file is
            // left untouched.
            if (!response.isSuccessful) {
                response.close()
                return
            }

            response.body?.apply {
                val input: BufferedSource = source()
                val output = destFile.sink().buffer()

                // Each read moves at most 8192 bytes into the sink's buffer and only complete
                // segments are written out, so memory stays bounded until read returns -1 at end
                // of stream.
                try {
                    while (input.read(output.buffer, 8192) != -1L) {
                        output.emitCompleteSegments()
                    }

                    output.flush()
                } finally {
                    input.close()
                    output.close()
                }
            } ?: Logger.logError(response.message)
        }
    }
}
