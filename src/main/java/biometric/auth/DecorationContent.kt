package biometric.auth

/**
 * News of the biometric feature to its node: started (ActionStarted), the cipher to show the system
 * prompt with (CipherForAction), succeeded with the data (ActionSucceeded), failed (ActionFailed).
 */
internal sealed class DecorationContent
