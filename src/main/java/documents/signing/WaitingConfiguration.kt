package documents.signing

/**
 * News: the simple electronic signature release is asked for ([ViewEvent]).
 */
object WaitingConfiguration : AnimatedVisibilityBody()
