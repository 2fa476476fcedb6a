/*
 * Carries a Throwable as a give-access effect.
 */
package giveaccess

class ErrorEffect(
    val cause: Throwable
) : GiveAccessEffect()
