package filedownload

import app.logging.logWarning
import app.download2.FileDownloadTask
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * When a download through the storage permissions fails, tries once more without the
 * downloaded-files table ([CacheStrategy.IGNORE]), so that a stale record cannot stop it; the
 * failure of that try is logged and ends the stream.
 */
class FallbackDownloadFunction(
    private val manager: PdfDownloadManager,
    private val url: String,
    private val fallbackFileName: String,
) : Function<Throwable, ObservableSource<Any>> {

    override fun apply(error: Throwable): ObservableSource<Any> {
        manager.logWarning("Загрузка $url не удалась, пробуем ещё раз: $error")
        // la.i_2 hands the task the emitter shape it casts to.
        return la.i_2(FileDownloadTask(manager, CacheStrategy.IGNORE, url, null, fallbackFileName), 0)
            .doOnError { DownloadErrorHandler(manager, 0).invoke(it) }
    }
}
