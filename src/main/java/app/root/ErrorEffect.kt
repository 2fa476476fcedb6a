/*
 * Auth effect that RootActor emits for an error other than BlockedUserException.
 */
package app.root

class ErrorEffect(
    @JvmField val cause: Throwable,
) : AuthEffect()
