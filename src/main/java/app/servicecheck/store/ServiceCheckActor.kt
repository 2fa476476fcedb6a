/*
 * Turns a wish into a stream of effects: the initial wish emits exactly one initial effect, any
 * other wish throws IllegalArgumentException, and the state is never read.
 */
package app.servicecheck.store

import app.servicecheck.store.EmptyBase as ServicePaymentState
import app.servicecheck.store.InstanceN as InitialWish
import app.servicecheck.store.InstanceA as InitialEffect
import io.reactivex.Observable

internal class ServiceCheckActor : (ServicePaymentState, DecorationContent) -> Any {
    override fun invoke(state: ServicePaymentState, action: DecorationContent) = when (action) {
        is InitialWish -> Observable.just(InitialEffect.INSTANCE)
        else -> throw IllegalArgumentException("Unexpected wish: $action")
    }
}
