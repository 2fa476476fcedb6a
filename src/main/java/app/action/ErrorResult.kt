/*
 * Wraps a Throwable, exposed as cause, in a BaseAction subclass; StateMapper kinds 3 and 6 build
 * it.
 */
package app.action

class ErrorResult(
    val cause: Throwable
) : BaseAction()
