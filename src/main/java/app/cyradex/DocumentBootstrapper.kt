/*
 * On start, emits InitialLoad unless the flow is already initialized, in which case it emits
 * nothing.
 */
package app.cyradex

import app.rx.StartSignalFunction0
import io.reactivex.Observable

class DocumentBootstrapper(private val initialized: Boolean) : StartSignalFunction0() {

    override fun onStart(): z9.k_2<PhotoAction> = if (initialized) io.reactivex.Observable.empty() else Observable.just(InitialLoad)
}
