/*
 * A file filter over the uploader's zip name pattern that keeps only regular files. MODE_NON_EMPTY
 * accepts zips with content, any other mode accepts zero-length ones, and a null path throws.
 */
package app.exec

import java.io.File
import java.io.FileFilter

class LogFileSizeFilter(
        private val owner: LogUploader,
        private val mode: Int
) : FileFilter {
    override fun accept(pathname: File?): Boolean {
        return with(owner) {
            when (mode) {
                MODE_NON_EMPTY -> (zipRegex as Regex).matches(pathname!!.name) && pathname.isFile && pathname.length() > 0
                else -> (zipRegex as Regex).matches(pathname!!.name) && pathname.isFile && pathname.length() == 0L
            }
        }
    }

    companion object {
        const val MODE_NON_EMPTY = 0
    }
}
