/*
 * Returns the incoming state unchanged for every effect, so the initial effect and the BaseNode
 * branch behave the same as any other.
 */
package app.servicecheck.store

import app.servicecheck.store.EmptyBase as ServicePaymentState
import app.servicecheck.store.InstanceA as InitialEffect

internal class ServiceCheckReducer : (ServicePaymentState, ViewEvent) -> ServicePaymentState {
    override fun invoke(state: ServicePaymentState, effect: ViewEvent) = when (effect) {
        is InitialEffect, is BaseNode -> state
        else -> state
    }
}
