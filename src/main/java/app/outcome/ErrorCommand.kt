/*
 * Command carrying the Throwable from a failed full-check load.
 */
package app.outcome

internal class ErrorCommand(val cause: Throwable) : Outcome()
