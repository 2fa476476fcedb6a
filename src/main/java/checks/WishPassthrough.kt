package checks

/**
 * Wishes reach the actor unchanged, with no mapping between the store and actor.
 */
internal val WishPassthrough: (ChecksScreenWish) -> ChecksScreenWish = { wish -> wish }
