/*
 * Starts the store: when cached is false it emits a single BootstrapAction, and when cached is
 * true it completes at once without emitting anything.
 */
package app.registration2

import app.rx.StartSignalFunction0
import io.reactivex.Observable
import app.registration2.NullKind as BootstrapAction
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable

class CachedSourceBootstrapper(val cached: Boolean) : StartSignalFunction0() {
    override fun bootstrap(): Observable<*> = if (cached) {
        EmptyCompletable.INSTANCE
    } else {
        Observable.just(BootstrapAction.INSTANCE)
    }
}
