/*
 * Setup action carrying a biometric-encrypted PIN, which the actor stores through
 * setEncryptedPinHash.
 */
package pin.setup

class EncryptedPinAction(val encryptedPin: ByteArray) : PinSetupAction()
