package app.model3

import java.io.File

/**
 * A finished download. The file may still be null, which the chat treats as a failed download.
 */
data class FileDownloadSuccess(
    val file: File?
) : FileDownload()
