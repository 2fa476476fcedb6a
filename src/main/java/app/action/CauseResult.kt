/*
 * Wraps a Throwable, exposed as cause, in a BaseAction subclass.
 */
package app.action

class CauseResult(
    val cause: Throwable
) : BaseAction()
