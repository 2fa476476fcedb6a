package app.action

/**
 * Wraps a throwable so it can be emitted as an action.
 */
class ThrowableResult(
    val throwable: Throwable
) : BaseAction()
