package docs.flow

import app.rx.StartSignalFunction0
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import io.reactivex.Observable

/**
 * With enabled false, LoadDocsAction is the start action, so the document list gets filled in.
 */
class DocsBootstrapper(private val enabled: Boolean) : StartSignalFunction0() {

    // When the flag is set, nothing is emitted on start.
    override fun onStart2(): Observable<DocsAction> =
        when(enabled) {
            true -> Observable.empty()
            false -> Observable.just(LoadDocsAction)
        }
}
