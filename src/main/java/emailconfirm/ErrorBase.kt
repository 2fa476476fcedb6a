package emailconfirm

/**
 * News of the e-mail screen: sending the e-mail failed (ErrorNews).
 */
sealed class ErrorBase
