/*
 * At start, emits one CopiedCheckAction for the pending check, but only when the screen is not
 * restored and a check was given. Otherwise it emits nothing, so a restored state is not
 * overwritten by the copy.
 */
package app.createcheck

import app.createcheck.CheckAction as CheckAction2
import app.rx.StartSignalFunction0
import app.rx.just
import io.reactivex.Observable
import payment.copy.CopyCheckModel

class CheckBootstrapper(val restored: Boolean, val pendingCheck: CopyCheckModel?) : StartSignalFunction0() {

    override fun onStart2(): Observable<CheckAction2> = when {
        !restored && pendingCheck != null ->
            CopiedCheckAction(
                    copiedCheck = pendingCheck
            ).just()
        else -> Observable.empty()
    }
}
