/*
 * One function with two behaviours, chosen by mode. Mode 0 pairs the promo code with the given
 * Disposable in a PromoTextInputEffect. Any other mode tests whether a MunicipalityInfo name
 * starts with the promo code, ignoring case.
 */
package app.promocode2

import banking.MunicipalityInfo
import io.reactivex.disposables.Disposable
import kotlin.math.min

class PromoCodeFilter(val promoCode: String, val mode: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any {
        return when (mode) {
            0 -> PromoTextInputEffect(promoCode, value as Disposable)
            else -> {
                val municipalityInfo = value as MunicipalityInfo
                // The name is cut to the code's length first. For example, code "mos" and name
                // "Moscow" give "Mos", which matches, while a name shorter than the code never
                // matches.
                municipalityInfo.name.subSequence(
                    startIndex = 0,
                    endIndex = min(promoCode.length, municipalityInfo.name.length)
                )
                   .startsWith(promoCode, ignoreCase = true)
            }
        }
    }
}
