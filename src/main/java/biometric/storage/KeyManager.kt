package biometric.storage

/**
 * Keeps the encryption key that biometric sign-in unlocks (see app.biometric2.CipherKeyManager, which
 * holds it in the Android KeyStore).
 */
interface KeyManager
