/*
 * Carries the error from a failed code submission to reducer and post-processor.
 */
package app.action

class FailureEffect(val cause: Throwable) : BaseAction()
