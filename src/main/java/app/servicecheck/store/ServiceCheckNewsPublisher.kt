package app.servicecheck.store

import kotlin.Function3 as MaterializerFunction

internal class ServiceCheckNewsPublisher : MaterializerFunction {
    /**
     * Every InitialEffect yields DefaultRoute; action and state are ignored.
     */
    override fun invoke(
        action: DecorationContent, effect: ViewEvent, state: ServicePaymentState
    ) = when (effect) {
        is InitialEffect -> DefaultRoute
    }
}
