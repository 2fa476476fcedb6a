package feature.wish

/**
 * The splash feature's news publisher (kind 19 of the first commit's shared news publishers): once
 * the splash has been shown for its time (BalanceLoaded) the splash is done, [WishSubmitted];
 * nothing else is news.
 */
class SplashNewsPublisher(private val kind: Int) : (BalanceAction, BalanceEffect, BalanceState) -> WishEvent? {

    override fun invoke(action: BalanceAction, effect: BalanceEffect, state: BalanceState): WishEvent? {
        require(kind == KIND) { "No splash news publisher of kind $kind" }
        return if (effect is BalanceLoaded) WishSubmitted else null
    }

    companion object {
        const val KIND = 19
    }
}
