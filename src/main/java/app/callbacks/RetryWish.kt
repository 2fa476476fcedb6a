package app.callbacks

/**
 * Looks at the stored end of the password block: while it lasts PasswordActor counts it down,
 * once it is over the password may be entered again (KeyState).
 */
object RetryWish : PasswordWish()
