/*
 * Maps each action and the current state to a stream of effects. Save and load copy fields from
 * the state, and an amount change emits SetAmount, followed by ShowRoundedAmount only when the
 * input had more than two decimal places.
 */
package app.amount

import java.math.BigDecimal
import java.math.RoundingMode
import io.reactivex.Observable

class EffectFactory : (State, Action) -> z9.k_2<Effect> {
    override fun invoke(state: State, action: Action): z9.k_2<Effect> =
        when (action) {
            is SaveAction -> Observable.just(SaveItem(state.id, state.name, state.amount))
            is LoadItemAction -> Observable.just(LoadItem(state.id))
            is SetAmountAction -> {
                // A null amount becomes zero, whose scale is 0, so it never triggers the rounding
                // notice.
                val amount = action.amount ?: BigDecimal.ZERO
                // Amounts are kept to at most two decimal places, truncated toward negative infinity
                val roundedAmount = amount.let {
                    // For example, 12.345 becomes 12.34 and -1.235 becomes -1.24, while 7.5 keeps
                    // its scale of 1.
                    if (it.scale() > 2) it.setScale(2, RoundingMode.FLOOR) else it
                }
                z9.k_2.concat(Observable.just(SetAmount(roundedAmount)),
                    if (amount.scale() > 2) {
                        Observable.just(ShowRoundedAmount(roundedAmount.toString()))
                    } else {
                        z9.k_2.empty()
                    })
            }
            is SetNameAction -> Observable.just(SetName(action.name))
        }
}
