/*
 * Picks the actions emitted when the store starts: with useCache true nothing is emitted,
 * otherwise a single initial wish is emitted.
 */
package app.servicecheck.store

import app.rx.StartSignalFunction0
import app.servicecheck.store.InstanceN as InitialWish
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import io.reactivex.Observable

internal class ServiceCheckBootstrapper(val useCache: Boolean) : StartSignalFunction0() {
    override fun createActions() =
        if (useCache) EmptyCompletable.INSTANCE!! else Observable.just(InitialWish.INSTANCE)
}
