package app.model2

/**
 * The verification was left without a codeword: the bank requisites root then opens the
 * connect-with-manager sheet.
 */
object PinAuth : AuthBase()
