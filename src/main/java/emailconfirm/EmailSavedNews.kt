package emailconfirm

/**
 * The e-mail was saved at the server: the step is done.
 */
object EmailSavedNews : ErrorBase()

/**
 * The user has no e-mail ("e-mail does not exist"): the step is skipped.
 */
object EmailSkippedNews : ErrorBase()
