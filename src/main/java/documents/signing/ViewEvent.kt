package documents.signing

/**
 * Effect: the simple electronic signature (PEP) release is asked for. Published as [WaitingConfiguration]; the state stays.
 */
object ViewEvent : AllPermissionsConfiguration()
