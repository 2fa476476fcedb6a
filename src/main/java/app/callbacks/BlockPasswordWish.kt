package app.callbacks

/** Blocks the check for [millis] after a refusal ([error]): [PasswordActor] counts it down. */
class BlockPasswordWish(val millis: Long, val error: Exception) : PasswordWish()
