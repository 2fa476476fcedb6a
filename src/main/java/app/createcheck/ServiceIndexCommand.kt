package app.createcheck

/**
 * Result asking the screen to open the service line editor for a new line with id [index].
 */
class ServiceIndexCommand(val index: Int) : CheckResult()
