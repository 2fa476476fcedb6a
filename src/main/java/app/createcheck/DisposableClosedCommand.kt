package app.createcheck

/**
 * Result sent when the receipt starts being posted: the screen is closed.
 */
class DisposableClosedCommand : CheckResult()
