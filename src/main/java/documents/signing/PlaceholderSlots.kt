package documents.signing

/**
 * Effect: the signing flow starts over from its first screen. Published as [DecorationColorProvider]; the state stays.
 */
object PlaceholderSlots : AllPermissionsConfiguration()
