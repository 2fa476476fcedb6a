/*
 * Outcome that wraps a throwable as its cause; it holds nothing else.
 */
package app.outcome

internal class ErrorAction(
    val cause: Throwable,
) : Outcome()
