package app.signing

/**
 * The outcome of a signing confirmation step: signing started, the signed file's URI, or a failure.
 */
sealed class SigningResult

/** The documents are to be loaded again (the signing root's feature reloads them). */
object ReloadRequested : SigningResult()

/** The person went back from the confirmation: the signing root drops its top screen. */
object BackRequested : SigningResult()

/** The confirmation is closed: the signing root shows its loading layout in its place. */
object CloseRequested : SigningResult()
