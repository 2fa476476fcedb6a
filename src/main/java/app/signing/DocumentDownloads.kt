package app.signing

import android.app.Application
import androidx.room.Room
import app.di3.ScopedStoreAccessor
import app.download.DownloadedFilesDao_Impl
import component.AccessTokenHelper
import filedownload.FileDownloadApi
import filedownload.FileDownloadInfoRepositoryImpl
import filedownload.FileDownloadManager
import filedownload.PdfDownloadManager
import io.reactivex.Observable
import io.reactivex.rxjava3.core.BackpressureStrategy
import permissions.PermissionRequester
import ru.selnotix.core.downloadManager.db.DownloadedFilesDatabase

/**
 * The download manager the signing screens fetch their documents with: the system download
 * manager on the session's token, recording the files in the app's one downloaded-files table.
 */
internal object DocumentDownloads {

    private var opened: Pair<Application, DownloadedFilesDatabase>? = null

    /** The downloaded-files database of the app [context], opened once. */
    @Synchronized
    private fun database(context: Application): DownloadedFilesDatabase =
        opened?.takeIf { it.first === context }?.second
            ?: Room.databaseBuilder(context, DownloadedFilesDatabase::class.java, "downloaded_files")
                .build()
                .also { opened = context to it }

    /** A download manager of [session]: its token and its file API. */
    fun of(session: ScopedStoreAccessor): FileDownloadManager {
        val context = session.component.context
        return PdfDownloadManager(
            context,
            AllGranted(session.component.permissionRequester),
            AccessTokenHelper(session),
            FileDownloadInfoRepositoryImpl(
                database(context).downloadedFilesDao() as DownloadedFilesDao_Impl,
                session.apiClient().createApi(FileDownloadApi::class.java),
            ),
        )
    }

    /**
     * The app's permission prompt (each permission answered on its own) as the download manager
     * asks it: whether all of them were granted.
     */
    private class AllGranted(
        private val requester: app.permissions.PermissionRequester,
    ) : PermissionRequester {

        override fun request(permissions: Array<String>): Observable<Boolean> = Observable.fromPublisher(
            requester.requestPermissions(permissions)
                .map { answers -> answers.values.all { it } }
                .toFlowable(BackpressureStrategy.BUFFER)
        )
    }
}
