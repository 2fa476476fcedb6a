package documents.signing

/**
 * News: the documents started loading ([MessageType]): the signing root shows its loading layout.
 */
object DecorationUpdateScope : AnimatedVisibilityBody()
