package emailconfirm

/**
 * The e-mail was saved at the server and the profile reloaded with it.
 */
object LoginSuccessEffect : EmailEvent()
