package filedownload

import app.logging.logWarning
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * When the system download manager could not download a file, downloads it through the app's own
 * HTTP client (the API's streaming GET) and writes it to the downloads folder itself
 * ([SaveToDownloadsTask]); the failure of that too is logged and ends the stream.
 */
class FallbackDownloadFunction(
    private val manager: PdfDownloadManager,
    private val url: String,
    private val fallbackFileName: String,
) : Function<Throwable, ObservableSource<Any>> {

    override fun apply(error: Throwable): ObservableSource<Any> {
        manager.logWarning("Загрузка $url через DownloadManager не удалась, загружаем сами: $error")
        val repository = manager.fileDownloadInfoRepository as FileDownloadInfoRepositoryImpl
        return repository.fileDownloadApi.getFileInfo(url)
            .toObservable()
            .flatMap { response -> Observable.create(SaveToDownloadsTask(response, manager, fallbackFileName)) }
            .subscribeOn(Schedulers.io())
            .doOnError { DownloadErrorHandler(manager, 0).invoke(it) }
    }
}
