/*
 * Payload carrying the encrypted PIN bytes for SettingsActor to store.
 */
package settings

class EncryptedPinSubmitted(val encryptedPin: ByteArray) : Payload()
