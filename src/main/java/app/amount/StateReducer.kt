/*
 * Applies each effect to the state. Only SetAmount and SetName change it, and every other effect
 * returns it as is.
 */
package app.amount

import java.math.BigDecimal

class StateReducer : (State, Effect) -> State {
    override fun invoke(state: State, effect: Effect): State =
        when (effect) {
            is SetAmount ->
                state.copy(amount = effect.amount, amountValid = effect.amount.compareTo(BigDecimal.ZERO) != 0)
            is SetName -> state.copy(name = effect.name, amountValid = state.amount.compareTo(BigDecimal.ZERO) != 0)
            is LoadItem -> state
            is ShowRoundedAmount -> state
            is SaveItem -> state
        }
}
