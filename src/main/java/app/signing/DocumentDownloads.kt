package app.signing

import app.di3.ScopedStoreAccessor
import app.files2.ApiFileDownloader
import component.AccessTokenHelper
import filedownload.FileDownloadApi
import filedownload.FileDownloadManager

/**
 * The download manager the signing screens fetch their documents with: the system download
 * manager on the session's token, recording the files in the app's one downloaded-files table.
 */
internal object DocumentDownloads {

    /** A download manager of [session]: its token and its file API. */
    fun of(session: ScopedStoreAccessor): FileDownloadManager = ApiFileDownloader(
        session.component.context,
        session.component.permissionRequester,
        AccessTokenHelper(session),
        session.apiClient().createApi(FileDownloadApi::class.java),
    )
}
