package app.auth.model

/**
 * What the password screen tells its parent: the password is set (passwordoutput.PasswordSavedOutput),
 * a failure with its cause ([FailedResult]), or the screen was left (passwordoutput.PasswordCancelledOutput).
 */
abstract class PasswordResult
