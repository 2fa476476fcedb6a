/*
 * Effect carrying the Throwable from a failed receipt cancellation request.
 */
package app.outcome

internal class ErrorEffect(val cause: Throwable) : ChecksAction()
