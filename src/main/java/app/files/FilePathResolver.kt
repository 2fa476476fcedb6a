/*
 * Wraps a FileStore and derives stored file names from URLs.
 */
package app.files

import android.net.Uri
import app.storage.FileStore

class FilePathResolver(
    val fileStorage: FileStore,
) {
    companion object {
        fun pathFromUri(url:String): String {
            val uri = Uri.parse(url)
            val fileName = uri.path

            // A URL whose path is /docs/a.pdf gives a.pdf. A null path gives an empty name.
            return fileName?.substringAfterLast('/') ?: ""
        }
    }
}
