package app.store

/**
 * Actions of the taxes root's feature ([MviStore]); its wishes too, since [WishToAction] passes
 * each wish on: [LoadTaxInfo] (the bootstrapper's), [TextFieldSyncEffect] (the taxes screen asked
 * for the previous month's payment order) and [FailUrlAction] (download the payment order at its
 * address; the post-processor's).
 */
sealed class Action

/** Load the current and previous month's tax info. */
object LoadTaxInfo : Action()

/** The previous month's payment order was asked for: the actor works out its address. */
object TextFieldSyncEffect : Action()
