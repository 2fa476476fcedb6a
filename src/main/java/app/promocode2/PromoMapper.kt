/*
 * Picks one of four conversions by callback. 0 wraps a String in PartnerNameEffect, 1 wraps a
 * FlagTriple in ConstraintContentLambda, and 2 ignores the input and returns
 * AllPermissionsConfiguration.
 */
package app.promocode2

import banking.FlagTriple

class PromoMapper(val callback: Int) : Function1<Any, Any?> {

    override fun invoke(value: Any): Any? {
        return when (callback) {
            0 -> PartnerNameEffect(value as String)
            1 -> ConstraintContentLambda(value as FlagTriple)
            2 -> AllPermissionsConfiguration
            else -> value as PromoAction
        }
    }

    /**
     * Shared instances, one per callback value; identity casts its input to PromoAction.
     */
    companion object {
        val partnerName = PromoMapper(0)
        val promoCodeFull = PromoMapper(1)
        val cancel = PromoMapper(2)
        val identity = PromoMapper(3)
    }

}
