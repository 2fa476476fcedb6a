package feature.wish

/**
 * What the splash feature's actor handles (cd.StateReducer kind 21).
 */
sealed class BalanceAction

/**
 * A wish of the splash feature; wishes are handed to the actor as they are (WishMapper.wishMapper).
 */
sealed class BalanceWish : BalanceAction()

/**
 * Answered at once with BalanceEmpty.
 */
object BalanceRefresh : BalanceWish()

/**
 * Holds the splash for its 2.5 s and is answered with BalanceLoaded.
 */
object BalanceLoad : BalanceWish()
