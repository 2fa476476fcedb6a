/*
 * Effect wrapping a throwable; NewsPublisher turns it into ErrorResult.
 */
package app.nav

internal class CrashEffect(
    val cause: Throwable,
) : Effect()
