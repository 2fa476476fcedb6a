package app.store

import app.rx.StartSignalFunction0
import io.reactivex.Observable

/**
 * The taxes root's bootstrapper: once the root has bound the feature's news ([emitSignal]), it
 * loads the tax info, when [loadOnStart] asks for it.
 */
class PaymentSource(private val loadOnStart: Boolean) : StartSignalFunction0() {

    override fun onStart(): Observable<*> =
        if (loadOnStart) Observable.just(LoadTaxInfo) else Observable.empty<Action>()
}
