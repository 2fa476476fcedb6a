package documents.signing

/**
 * News: nothing is left to sign ([PlaceholderSlots]): the signing root is done.
 */
object DecorationColorProvider : AnimatedVisibilityBody()
