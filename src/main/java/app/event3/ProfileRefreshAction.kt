/*
 * Start signal that emits an Error event carrying the update's profile, or returns la.u_2.d when
 * skipLoad is set.
 */
package app.event3

import app.rx.StartSignalFunction0
import app.view.ProfileUpdate
import app.event3.Error as Load
import io.reactivex.Observable

internal class ProfileRefreshAction(val skipLoad: Boolean, val payload: ProfileUpdate) : StartSignalFunction0() {
    override fun onStart2(): z9.k_2<*> {
        return if (skipLoad) la.u_2.d!! else Observable.just(Load(payload.profile))
    }
}
