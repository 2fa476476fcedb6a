package app.exec

import io.source.j
import app.body.k0_2
import app.body.y_2
import uc.v_2
import java.io.File

class ZipFileBody(
    private val zipFile: File
) : k0_2() {
    override fun a(): Long {
        return zipFile.length()
    }

    override fun b(): y_2? {
        return v_2.m("application/zip")
    }

    override fun c(sink: j) {
        // Streams in 10,000-byte chunks so the zip is never held in memory whole; use closes the
        // file even if a write throws.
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
