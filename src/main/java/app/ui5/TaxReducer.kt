/*
 * Folds effects into a new TaxState by copying; UiAnchor and UiCard leave it as is, and unknown
 * effects throw IllegalStateException.
 */
package app.ui5

class TaxReducer : (TaxState, TaxEffect) -> TaxState {

    override fun invoke(state: TaxState, effect: TaxEffect): TaxState =
        when (effect) {
            is LanguageSelected -> {
                // LanguageSelected always sets the locale code to "ru", whatever the state held.
                state.copy(
                    locale = "ru"
                )
            }
            
            is UiAnchor -> state
            
            is UiCard -> state

            is TaxInfoLoaded -> {
                // The amountN fields map out of order, e.g. amount3 to currentMonthTax and amount7
                // to previousMonthTotal, so check each pairing when changing it.
                state.copy(
                    currentMonthTax = effect.taxInfo.amount3,
                    currentMonthTaken = effect.taxInfo.amount1,
                    previousMonthTotal = effect.taxInfo.amount7,
                    previousMonthTax = effect.taxInfo.amount4,
                    previousMonthDebt = effect.taxInfo.amount5,
                    previousMonthPenalty = effect.taxInfo.amount6,
                    previousMonthTaken = effect.taxInfo.amount2
                )
            }

            else -> throw IllegalStateException("Unexpected effect: $effect")
        }
}
