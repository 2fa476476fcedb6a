package app.auth.model

/**
 * What the password screen tells its parent: a failure with its cause (FailedResult).
 */
sealed class PasswordResult
