package app.cyradex

/**
 * Sent by [DocumentBootstrapper] when the flow starts afresh; changes nothing by itself.
 */
object InitialLoad : PhotoAction()
