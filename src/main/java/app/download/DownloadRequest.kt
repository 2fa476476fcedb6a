/*
 * Describes one download: source URL, target path, expected size and MIME type.
 */
package app.download

class DownloadRequest(
    @JvmField val expectedSize: Long,
    @JvmField val downloadUrl: String,
    @JvmField val filePath: String,
    @JvmField val mimeType: String?
)
