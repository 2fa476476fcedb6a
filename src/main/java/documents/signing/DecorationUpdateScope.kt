package documents.signing

/**
 * News: the documents started loading ([MessageType]).
 */
object DecorationUpdateScope : AnimatedVisibilityBody()
