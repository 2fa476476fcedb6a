/*
 * Result wrapping a throwable, which NewsPublisher builds from CrashEffect.
 */
package app.nav

internal class ErrorResult(
    val cause: Throwable,
) : Result()
