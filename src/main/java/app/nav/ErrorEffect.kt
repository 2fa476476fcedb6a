/*
 * Effect wrapping a throwable; NewsPublisher turns it into FailureResult.
 */
package app.nav

internal class ErrorEffect(
    val cause: Throwable,
) : Effect()
