package feature.wish

import app.rx.StartSignalFunction0
import io.reactivex.Observable

/**
 * Starts the splash feature with BalanceLoad once the splash view is bound (its node emits the
 * start signal then), so the splash time counts from when it is on the screen.
 */
class Bootstrapper : StartSignalFunction0() {

    override fun onStart2(): Observable<*> = Observable.just(BalanceLoad)
}
