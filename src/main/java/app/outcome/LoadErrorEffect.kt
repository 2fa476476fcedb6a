/*
 * Effect carrying the Throwable from a failed resend to FNS.
 */
package app.outcome

internal class LoadErrorEffect(val cause: Throwable) : ChecksAction()
