/*
 * An OkHttp request body that streams a zip file from disk in 10,000-byte chunks and declares the
 * file's current size as its length.
 */
package app.exec

import okio.BufferedSink as j
import okhttp3.RequestBody as k0_2
import okhttp3.MediaType as y_2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.File

class ZipFileBody(
    private val zipFile: File
) : k0_2() {
    override fun contentLength(): Long {
        return zipFile.length()
    }

    override fun contentType(): y_2? {
        return "application/zip".toMediaTypeOrNull()
    }

    /**
     * Reopens the file on each call, so a repeated write sends the same bytes again.
     */
    override fun writeTo(sink: j) {
        val buffer = ByteArray(10_000)
        zipFile.inputStream().buffered(buffer.size).use {
            while (true) {
                val bytesRead = it.read(buffer, 0, buffer.size)
                if (bytesRead == -1) break
                sink.write(buffer, 0, bytesRead)
            }
        }
    }
}
