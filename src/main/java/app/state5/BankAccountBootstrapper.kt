/*
 * Emits DefaultState once when no bank account exists, and emits nothing otherwise.
 */
package app.state5

import app.rx.StartSignalFunction0 as BaseBootstrapper
import io.reactivex.Observable

class BankAccountBootstrapper(
    val hasBankAccount: Boolean,
) : BaseBootstrapper() {

    override fun bootstrap(): Observable<out BaseState> = when {
        hasBankAccount -> Observable.empty()
        else -> Observable.just(DefaultState.instance)
    }
}
