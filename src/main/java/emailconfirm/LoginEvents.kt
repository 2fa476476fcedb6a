package emailconfirm

/**
 * The e-mail field was cleared.
 */
object LoginCleared : EmailEvent()

/**
 * Nothing changed.
 */
object LoginNoopEffect : EmailEvent()

/**
 * The input was reset.
 */
object LoginReset : EmailEvent()
