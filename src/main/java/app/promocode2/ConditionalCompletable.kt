/*
 * Emits the features-toggle request once, or completes with no items when suppress is true, so
 * callers can switch that request off.
 */
package app.promocode2

import io.reactivex.Observable
import app.promocode2.FeaturesToggleRequest as PromoCodeAction

class ConditionalCompletable(val suppress: Boolean) : () -> Observable<out Any> {
    override fun invoke(): Observable<out Any> {
        return if (suppress)
            Observable.empty()
        else Observable.just(PromoCodeAction)
    }
}
