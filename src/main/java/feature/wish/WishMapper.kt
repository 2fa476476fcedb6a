/*
 * Wraps a function as a callable; wishMapper returns each wish unchanged as an action, and
 * longMapper maps every Long to BalanceNoopEffect.
 */
package feature.wish

import feature.wish.BalanceLoaded as BalanceNoopEffect

class WishMapper<T, R> private constructor(private val delegate: (T) -> R) : (T) -> R {

    override fun invoke(value: T): R = delegate(value)

    companion object {
        val wishMapper = WishMapper<BalanceWish, BalanceAction> { wish -> wish }
        val longMapper = WishMapper<Long, BalanceNoopEffect> { BalanceNoopEffect }
    }
}
