package documents.signing

/**
 * News: the signing flow starts over ([PlaceholderSlots]).
 */
object DecorationColorProvider : AnimatedVisibilityBody()
