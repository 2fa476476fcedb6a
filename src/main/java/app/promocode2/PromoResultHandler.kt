/*
 * Handles the outcome of a promo code request for one code value. In mode 1 the input counts as
 * success: a success analytics event is sent and Unit is returned. In any other mode the input is
 * cast to Throwable, a failed event is sent, and the error becomes an effect.
 */
package app.promocode2

import app.analytics.events.PartnerCodeEvent

class PromoResultHandler(
        private val actor: PromoCodeInputActor,
        private val actionValue: String,
        private val mode: Int
) : Function1<Any?, Any?> {

    fun mapError(cause: Throwable): LoadingLayoutConfiguration {
        actor.analyticsTracker.dispatchEvent(PartnerCodeEvent(actionValue, "failed"))

        // Mode 0 gives PromoCodeErrorEffect; any other mode gives PromoFailureEffect.
        return when (mode) {
            0 -> PromoCodeErrorEffect(cause)
            else -> PromoFailureEffect(cause)
        }
    }

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> mapError(value as Throwable)
            1 -> {
                actor.analyticsTracker.dispatchEvent(PartnerCodeEvent(actionValue, "success"))

                Unit
            }
            else -> mapError(value as Throwable)
        }
    }

}
