/*
 * Decides whether the profile flow starts by itself. It sends LoadProfileWish only when the screen
 * was opened from a push, and that wish flows through actor, reducer and news publisher.
 */
package profile.flow

import app.bankaccount.routing.ProfilePayload
import app.rx.StartSignalFunction0
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import io.reactivex.Observable

class ProfileBootstrapper(private val payload: ProfilePayload) : StartSignalFunction0() {

    override fun onStart2(): Observable<ProfileWish> =
        when (payload.isOpeningFromPush) {
            // When the screen is not opened from a push, the store starts idle.
            false -> Observable.empty()
            true -> Observable.just(LoadProfileWish)
        }
}
