/*
 * One function with three modes selected by kind. Kind 0 wraps a BusinessActivityType as
 * RegistrationStatusEffect, kind 1 wraps a Throwable as FailureEffect, and any other kind casts
 * the value to Action. A value of the wrong type throws ClassCastException.
 */
package app.event

import account.BusinessActivityType

class EffectMapper(val kind: Int) : (Any) -> Any {

    override fun invoke(effect: Any) = when (kind) {
        0 -> RegistrationStatusEffect(effect as BusinessActivityType)
        1 -> FailureEffect(effect as Throwable)
        else -> effect as Action
    }

    companion object {

        @JvmField val FROM_STATUS = EffectMapper(0)
        @JvmField val FROM_ERROR = EffectMapper(1)
        @JvmField val IDENTITY = EffectMapper(2)

    }

}
