package app.exec

import java.io.OutputStream
import java.util.logging.FileHandler

class RotatingFileHandler(
        private val fileLogger: FileLogger2?,
        pattern: String
): FileHandler(
        pattern,
    300_000,
    2,
    false
) {
    /**
     * FileHandler opens a new stream on each rotation, so the callback runs after every switch of
     * file.
     */
    override fun setOutputStream(out: OutputStream?) {
        super.setOutputStream(out)
        // The first call comes from FileHandler's constructor, before fileLogger is set.
        fileLogger?.run { onFilesWrited(this) }
    }
}
