package app.pin

/**
 * What PIN login tells its parent: the PIN was accepted, with the decrypted secret and the PIN hash
 * (SecretPayload).
 */
sealed class SecretBase
