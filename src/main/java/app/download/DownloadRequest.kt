package app.download

/**
 * mimeType is nullable; expectedSize is Long, so sizes past Int range fit.
 */
class DownloadRequest(
    val expectedSize: Long,
    val downloadUrl: String,
    val filePath: String,
    val mimeType: String?
)
