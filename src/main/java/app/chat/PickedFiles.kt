package app.chat

import android.content.Context
import android.net.Uri
import network.result.FileType

/**
 * A file the user picked for the chat (from the photo picker, the file chooser or the camera), read
 * from its content provider. The first commit keeps this in its grab-bag app.media.MediaHelper,
 * which can't compile; the chat's attachment handler imports this under that name.
 */
object PickedFiles {

    /**
     * The picked file at [uri] as a new [Attachment]: its display name and size from the
     * provider, and the uri the upload reads it from; null when the provider gives no cursor, an
     * empty cursor or no display-name column.
     */
    @JvmStatic
    fun queryFileInfo(context: Context, uri: Uri): Attachment? {
        // A null projection returns every column. A null cursor from the provider makes this
        // method return null.
        val query = context.contentResolver.query(uri, null, null, null, null)
        if (query != null) {
            try {
                // These are the OpenableColumns names. getColumnIndex gives -1 when a column is
                // absent.
                val columnIndex = query.getColumnIndex("_display_name")
                val columnIndex2 = query.getColumnIndex("_size")
                if (!query.moveToFirst() || columnIndex < 0) return null
                val fileName = query.getString(columnIndex)
                // The size is read as text and parsed with toLong. A null size stays null.
                val size = if (columnIndex2 >= 0) query.getString(columnIndex2) else null
                return Attachment(0L, null, FileType.Unknown, null, null, null, null, if (size != null) size.toLong() else null, fileName, uri)
            } finally {
                query.close()
            }
        }
        return null
    }
}
