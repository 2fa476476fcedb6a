package selfemployed.launcher

/**
 * What the tax-service app connection step asks of its actor.
 */
sealed class SelfEmployedAction

/** Checks at start whether the tax-service app is installed. */
object InitAction : SelfEmployedAction()

/** Opens the tax-service app's page in the store, to install it. */
object OpenMarketAction : SelfEmployedAction()

/** Checks again (on return from the store) whether the app is installed; a missing app is not reported. */
object ForceCheckAction : SelfEmployedAction()

/** Opens the installed tax-service app. */
object OpenAppAction : SelfEmployedAction()

/**
 * Asks the server for the self-employed status; with [force], for the service info instead.
 */
class RefreshAction(val force: Boolean) : SelfEmployedAction()

/**
 * As [RefreshAction], when the user tries again after a failure.
 */
class ReloadAction(val force: Boolean) : SelfEmployedAction()
