package app.callbacks

/**
 * Takes the step back to idle; PasswordActor answers with IdleState.
 */
object IdleWish : PasswordWish()
