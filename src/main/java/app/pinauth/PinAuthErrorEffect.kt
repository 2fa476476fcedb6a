/*
 * Effect reporting a pin-auth failure cause and whether it is recoverable.
 */
package app.pinauth

class PinAuthErrorEffect(
    val cause: Throwable,
    val recoverable: Boolean
) : PinAuthEffect()
