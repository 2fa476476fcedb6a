/*
 * Turns each action into exactly one effect. UiRow yields LanguageSelected, TaxInfoSelected passes
 * its record on as TaxInfoLoaded, and UiPanel and UiSlot yield shared singletons. The state is
 * ignored, and any other action throws.
 */
package app.ui5

import io.reactivex.Observable

class TaxActor : (TaxState, TaxAction) -> Observable<TaxEffect> {
    override fun invoke(state: TaxState, action: TaxAction): Observable<TaxEffect> =
        when (action) {
            is UiRow -> {
                Observable.just(LanguageSelected())
            }
            
            is TaxInfoSelected -> {
                Observable.just(TaxInfoLoaded(action.taxInfo))
            }
            
            is UiPanel -> Observable.just(UiAnchor.Instance)
            
            is UiSlot -> Observable.just(UiCard.Instance)

            else -> throw IllegalStateException("Unexpected action: $action")
        }
}
