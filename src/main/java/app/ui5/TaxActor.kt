package app.ui5

import com.bumptech.glide.b
import io.reactivex.Observable

/**
 * Each action gives exactly one effect. The when has no else, so every new action needs a branch.
 */
class TaxActor : (TaxState, TaxAction) -> Observable<TaxEffect> {
    override fun invoke(state: TaxState, action: TaxAction): Observable<TaxEffect> =
        when (action) {
            is UiRow -> {
                b.y(LanguageSelected())
            }
            
            is TaxInfoSelected -> {
                b.y(TaxInfoLoaded(action.taxInfo))
            }
            
            is UiPanel -> b.y(UiAnchor.Instance)
            
            is UiSlot -> b.y(UiCard.Instance)

            else -> throw IllegalStateException("Unexpected action: $action")
        }
}
