/*
 * A filename filter for a FileLogger2's rotated logs. MODE_ALL accepts every name that matches its
 * pattern, and any other mode also leaves out file0.log, the file still being written.
 */
package app.exec

import java.io.File
import java.io.FilenameFilter

class LogFileFilter(
        private val fileLogger: FileLogger2,
        private val mode: Int
) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        return when (mode) {
            MODE_ALL -> fileLogger.fileNameRegex.matches(name)
            else -> name != fileLogger.currentFileName &&
                    fileLogger.fileNameRegex.matches(name)
        }
    }

    companion object {
        const val MODE_ALL = 0
    }
}
