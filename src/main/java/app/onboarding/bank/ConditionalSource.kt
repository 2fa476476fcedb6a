/*
 * Supplies the starting action stream: one LoadRequisitesAction, or none when skipLoading is true.
 */
package app.onboarding.bank

import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import io.reactivex.Observable

class ConditionalSource(private val skipLoading: Boolean) : () -> Observable<out LoadRequisitesAction> {

    override fun invoke(): Observable<out LoadRequisitesAction> {
        // The empty stream completes without emitting, so no load is started.
        return if (skipLoading) Observable.empty()
        else Observable.just(LoadRequisitesAction)
    }
}
