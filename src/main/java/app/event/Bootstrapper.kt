/*
 * Decides what the store starts with: la.u_2.d when enabled, otherwise a single DismissEvent.
 */
package app.event

import app.rx.StartSignalFunction0
import io.reactivex.Observable

class Bootstrapper (

        val isEnabled: Boolean

) : StartSignalFunction0() {

    public override fun onStart2() =
            if (isEnabled) la.u_2.d else Observable.just(DismissEvent.INSTANCE)

}
