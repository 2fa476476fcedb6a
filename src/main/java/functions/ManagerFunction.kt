package functions

import filedownload.DownloadErrorHandler
import filedownload.PdfDownloadManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The retry rule of [manager]'s downloads (kind 2, for retryWhen): each error of a download goes
 * through [DownloadErrorHandler]; an expired access token (HTTP 401) is refreshed and the
 * download tried again, any other error ends it.
 */
class ManagerFunction(private val manager: PdfDownloadManager, @Suppress("unused") private val kind: Int) :
    Function<Observable<Throwable>, ObservableSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(errors: Observable<Throwable>): ObservableSource<Any> =
        errors.flatMap({ error ->
            DownloadErrorHandler(manager, 2).invoke(error as Any?) as ObservableSource<Any>
        }, Int.MAX_VALUE)
}
