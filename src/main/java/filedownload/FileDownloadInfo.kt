package filedownload

/**
 * One download handed to the system download manager: [expectedSize] is its request id (the id
 * under which the manager reports the file; callers name it so), then the URL it came from, the
 * path under the public downloads folder and the MIME type expected of it. Recorded in the
 * downloaded-files table as an [app.download.DownloadRequest] unless the download ignores the
 * cache.
 */
data class FileDownloadInfo(
    val expectedSize: Long,
    val downloadUrl: String?,
    val filePath: String?,
    val mimeType: String?,
)
