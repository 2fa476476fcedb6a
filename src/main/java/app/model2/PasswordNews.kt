package app.model2

/**
 * What the password sign-in tells the registration root: the password was accepted, the sign-in
 * was left, or it failed with [PasswordFailed.error].
 */
sealed class PasswordNews

object PasswordAccepted : PasswordNews()

object PasswordCancelled : PasswordNews()

class PasswordFailed(val error: Throwable) : PasswordNews()
