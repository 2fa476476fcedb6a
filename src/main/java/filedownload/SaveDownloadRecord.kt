package filedownload

import app.download.DownloadRequest
import app.download.DownloadedFilesDao_Impl
import io.reactivex.functions.Action

/**
 * Records a download in the downloaded-files table. [kind] numbered the shrunk action classes
 * merged into this one (7 is this one).
 */
class SaveDownloadRecord(
    @Suppress("unused") private val kind: Int,
    private val dao: DownloadedFilesDao_Impl,
    private val request: DownloadRequest,
) : Action {

    override fun run() = dao.insert(request)
}
