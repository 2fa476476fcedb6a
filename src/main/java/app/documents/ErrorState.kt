/*
 * A result that exposes a failure cause taken from ErrorEffect.
 */
package app.documents

class ErrorState(
    val cause: Throwable
) : DocResult()
