/*
 * Folds effects into ScreenState. Only ReasonsLoaded and ReceiptChecked build a new state, each
 * replacing one field and keeping the other. Every other effect returns the same state object.
 */
package app.cancelcheck

class CancelCheckReducer : (ScreenState, CancelCheckEffect) -> ScreenState {
    override fun invoke(
        state: ScreenState,
        effect: CancelCheckEffect
    ): ScreenState {
        return when (effect) {
            is ReasonsLoaded -> {
                ScreenState(state.receiptId, effect.cancelReasons)
            }
            is ReceiptChecked -> {
                // Takes the receipt id from the effect but keeps the reasons already in state; the
                // effect's own cancelReasons is ignored.
                ScreenState(effect.receiptId, state.cancelReasons)
            }
            is ProfileLoadWish,
            is ValueState,
            is IdleState,
            is CheckLinkEffect,
            is RefreshState,
            is ErrorState,
            is AnnulmentCheckFailed,
            is LoadedState -> {
                state
            }
            else -> state
        }
    }

}
