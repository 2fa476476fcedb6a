package app.model2

/**
 * What the password sign-in tells the registration root: the password was accepted, the sign-in
 * was left, it failed with [PasswordFailed.error], or the password is forgotten.
 */
sealed class PasswordNews

object PasswordAccepted : PasswordNews()

object PasswordCancelled : PasswordNews()

class PasswordFailed(val error: Throwable) : PasswordNews()

object PasswordForgotten : PasswordNews()
