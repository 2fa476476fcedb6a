/*
 * Wraps a throwable cause as a Payload variant.
 */
package app.root

internal class ThrowableState(
    val cause: Throwable
) : Payload()
