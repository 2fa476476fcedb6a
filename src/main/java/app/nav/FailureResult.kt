/*
 * Result wrapping a throwable, which NewsPublisher builds from ErrorEffect.
 */
package app.nav

internal class FailureResult(
    val cause: Throwable,
) : Result()
