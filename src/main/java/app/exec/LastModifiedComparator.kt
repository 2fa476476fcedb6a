/*
 * A comparison lambda over the modification times of two files.
 */
package app.exec

import java.io.File

object LastModifiedComparator {
    // Newest first
    val BY_LAST_MODIFIED = { file1: File, file2: File ->
        val currentModified = file2.lastModified()
        val fileModified = file1.lastModified()
        when {
            // If file1 is at 200 and file2 is at 100, the result is -1, so file1 sorts first.
            currentModified < fileModified -> -1
            currentModified == fileModified -> 0
            else -> 1
        }
    }
}
