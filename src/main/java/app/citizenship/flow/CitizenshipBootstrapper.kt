/*
 * Supplies the store's startup wishes: nothing when alreadyLoaded is true, otherwise a single Tick
 * so the actor starts loading citizenships.
 */
package app.citizenship.flow

import app.citizenship.flow.EventBase as Wish
import app.citizenship.flow.ScrollEvent as Tick
import io.reactivex.Observable

internal class CitizenshipBootstrapper(val alreadyLoaded: Boolean) :
    () -> Observable<Wish> {

    override fun invoke(): Observable<Wish> {
        return if (alreadyLoaded) {
            Observable.empty()
        } else {
            Observable.just(Tick.instance)
        }
    }
}
