package download

import filedownload.StartDownloadLambda
import io.reactivex.observers.DisposableObserver

/**
 * Hands the file name a download's request gave to [start], which hands the download to the
 * system download manager; an error of the request ends the download's stream with it. [kind]
 * numbered the observer classes merged into this one.
 */
class DownloadResultConsumer(
    private val start: StartDownloadLambda,
    @Suppress("unused") private val kind: Int,
) : DisposableObserver<Any>() {

    override fun onNext(value: Any) {
        start.invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(error: Throwable) {
        (start.f3 as la.h_2<Any>).b(error)
    }

    override fun onComplete() = Unit
}
