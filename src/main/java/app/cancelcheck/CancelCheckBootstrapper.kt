/*
 * Emits the start signal for the cancel-check store. Unless skipInitialLoad is set, it emits a
 * single NoneResult, which the actor answers with the profile effect; with the flag set, it emits
 * nothing.
 */
package app.cancelcheck

import app.rx.StartSignalFunction0
import app.user.UserProfile
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable

class CancelCheckBootstrapper(
    private val profile: UserProfile,
    private val skipInitialLoad: Boolean
) : StartSignalFunction0() {
    override fun onStart2(): Observable<*> {
        return if (skipInitialLoad) {
            EmptyCompletable.INSTANCE
        } else {
            Observable.just(NoneResult())
        }
    }
}
