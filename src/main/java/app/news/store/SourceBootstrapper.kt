package app.news.store

import steps.state.LoadingPage as LoadNewsAction
import app.rx.StartSignalFunction0
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import io.reactivex.Observable

/**
 * Start signal for the news store; when skipLoading is true, nothing is emitted and no initial
 * load runs.
 */
class SourceBootstrapper(private val skipLoading: Boolean, private val kind: Int) : StartSignalFunction0() {
    override fun onStart2(): Observable<*> {
        // Variant 0 never emits; the other variant emits the load action unless loading is skipped
        return when (kind) {
            0 -> EmptyCompletable.INSTANCE
            else -> if (skipLoading) EmptyCompletable.INSTANCE
            else Observable.just(LoadNewsAction)
        }
    }
}
