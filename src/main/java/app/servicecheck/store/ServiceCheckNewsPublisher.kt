/*
 * Decides which news follows an effect: the initial effect yields the default route instance and
 * every other effect yields null; the action and state are not consulted.
 */
package app.servicecheck.store

import kotlin.Function3 as MaterializerFunction
import app.servicecheck.store.EmptyBase as ServicePaymentState
import app.servicecheck.store.InstanceA as InitialEffect
import app.servicecheck.store.InstanceD as DefaultRoute

internal class ServiceCheckNewsPublisher : MaterializerFunction<DecorationContent, ViewEvent, ServicePaymentState, ConstraintContentLambda?> {
    override fun invoke(
        action: DecorationContent, effect: ViewEvent, state: ServicePaymentState
    ) = when (effect) {
        is InitialEffect -> DefaultRoute.INSTANCE
        else -> null
    }
}
