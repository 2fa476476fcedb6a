package filedownload

import android.net.Uri

/**
 * What a file download reports to the screen that asked for it, in order: it is being prepared,
 * it was refused for lack of storage permissions, it started, or the file is on the device.
 * Failures arrive as errors of the stream, not as results.
 */
sealed class FileDownloadResult

/**
 * The download is being prepared: permissions asked, the file's name and type being looked up.
 */
object DownloadPreparing : FileDownloadResult()

/**
 * The user refused the storage permissions, so nothing is downloaded.
 */
class DownloadDenied : FileDownloadResult()

/**
 * The system download manager took the download of [fileName].
 */
class DownloadStarted(val fileName: String) : FileDownloadResult() {
    val name: String get() = fileName
}

/**
 * The file is on the device at [uri]: just downloaded, or found in the downloaded-files table and
 * still readable.
 */
class CachedFileResult(val uri: Uri?) : FileDownloadResult()

// The names other callers give the same results.
typealias FileResult = FileDownloadResult
typealias ViewEvent = DownloadPreparing
typealias PdfPayload = DownloadStarted
typealias ConstraintContentLambda = DownloadDenied
typealias NoPermissionException = DownloadDenied

/**
 * The system download manager still holds download [id] (pending, running or paused): the end is
 * reported when its broadcast comes.
 */
class DownloadCancelled(val id: Long) : FileDownloadResult()
