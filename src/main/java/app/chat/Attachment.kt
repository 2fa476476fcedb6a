/*
 * Immutable attachment record; its display name, local uri and download state fall back to
 * defaults when not passed.
 */
package app.chat

import android.net.Uri
import app.model3.FileDownload
import app.model3.FileDownloadDefaults
import network.result.FileType

/**
 * The default name is the text after the last slash in dataUrl, so "files/a.png" gives "a.png",
 * and a null dataUrl gives "File".
 */
data class Attachment(
    val id: Long?,
    val messageId: Long?,
    val fileType: FileType,
    val accountId: Long?,
    val extension: Any?,
    val dataUrl: String?,
    val thumbUrl: String?,
    val fileSize: Long?,
    val name: String = dataUrl?.substringAfterLast("/") ?: "File",
    val uri: Uri? = null,
    val fileDownload: FileDownload = FileDownloadDefaults
)
