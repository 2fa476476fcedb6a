package app.files2

import android.content.Context
import androidx.room.Room
import app.download.DownloadedFilesDao_Impl
import app.permissions.PermissionRequester
import component.AccessTokenHelper
import filedownload.FileDownloadApi
import filedownload.FileDownloadInfoRepositoryImpl
import filedownload.FileDownloadManager
import filedownload.PdfDownloadManager
import io.reactivex.Observable
import io.reactivex.rxjava3.core.BackpressureStrategy
import ru.selnotix.core.downloadManager.db.DownloadedFilesDatabase

/**
 * The app's file download manager over a session's parts: [PdfDownloadManager] (the system download
 * manager, on [accessTokenHelper]'s token) fetching through [fileRetrofitApi] and recording the files
 * in the app's one downloaded-files table; the storage permissions are asked of [permissionRequester].
 */
class ApiFileDownloader(
    context: Context,
    permissionRequester: PermissionRequester,
    accessTokenHelper: AccessTokenHelper,
    fileRetrofitApi: FileDownloadApi,
) : FileDownloadManager by PdfDownloadManager(
    context,
    AllGranted(permissionRequester),
    accessTokenHelper,
    FileDownloadInfoRepositoryImpl(
        database(context.applicationContext).downloadedFilesDao() as DownloadedFilesDao_Impl,
        fileRetrofitApi,
    ),
) {

    /**
     * The app's permission prompt (each permission answered on its own) as the download manager
     * asks it: whether all of them were granted.
     */
    private class AllGranted(
        private val requester: PermissionRequester,
    ) : permissions.PermissionRequester {

        override fun request(permissions: Array<String>): Observable<Boolean> = Observable.fromPublisher(
            requester.requestPermissions(permissions)
                .map { answers -> answers.values.all { it } }
                .toFlowable(BackpressureStrategy.BUFFER)
        )
    }

    private companion object {

        private var opened: Pair<Context, DownloadedFilesDatabase>? = null

        /** The downloaded-files database of the app [context], opened once. */
        @Synchronized
        fun database(context: Context): DownloadedFilesDatabase =
            opened?.takeIf { it.first === context }?.second
                ?: Room.databaseBuilder(context, DownloadedFilesDatabase::class.java, "downloaded_files")
                    .build()
                    .also { opened = context to it }
    }
}
