package feature.wish

/**
 * An effect of the splash feature; neither changes the state.
 */
sealed class BalanceEffect

/**
 * Nothing was loaded (the answer to BalanceRefresh).
 */
object BalanceEmpty : BalanceEffect()

/**
 * The splash has been shown for its time (the answer to BalanceLoad).
 */
object BalanceLoaded : BalanceEffect()
