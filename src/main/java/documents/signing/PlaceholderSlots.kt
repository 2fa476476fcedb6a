package documents.signing

/**
 * Effect: nothing is left to sign (see [nextStep]). Published as [DecorationColorProvider]; the state stays.
 */
object PlaceholderSlots : AllPermissionsConfiguration()
