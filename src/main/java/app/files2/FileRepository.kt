/*
 * Gathers the context, permission requester, token helper and download API, then builds an
 * ApiFileDownloader from them only when lazyValue is first read.
 */
package app.files2

import android.content.Context
import app.permissions.PermissionRequester
import filedownload.FileDownloadApi
import filedownload.FileDownloadManager as FileDownloader
import component.AccessTokenHelper

class FileRepository(
    private val context: Context,
    private val permissionRequester: PermissionRequester,
    private val accessTokenHelper: AccessTokenHelper,
    private val fileRetrofitApi: FileDownloadApi
) {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create just one
     * downloader.
     */
    private val lazyValue: Lazy<FileDownloader> = lazy {
        ApiFileDownloader(context, permissionRequester, accessTokenHelper, fileRetrofitApi)
    }
}
