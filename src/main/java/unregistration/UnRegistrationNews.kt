package unregistration

/**
 * What the unregistration confirmation tells the settings root (ChildEventConsumer kind 7).
 */
sealed class UnRegistrationNews

/** The user confirmed: the root shows the reasons to pick one from. */
object ReasonsRequested : UnRegistrationNews()

/** The user cancelled: the root closes the confirmation. */
object UnRegistrationClosed : UnRegistrationNews()
