package ui.unregistration

/**
 * What the unregistration confirmation's view reports: the user goes on to the reasons (the list of
 * them) or steps back (ScreenEventMapper turns each into the feature's action).
 */
sealed class UnregistrationEvent

/** "Unregister" was pressed: the reasons list is to be shown. */
object ToListEvent : UnregistrationEvent()

/** "Cancel" was pressed: the confirmation closes. */
object ToGridEvent : UnregistrationEvent()
