/*
 * Action carrying the pin hash bytes from a successful biometric login.
 */
package app.pinauth

class EncryptedPinHash(val encryptedPinHash: ByteArray) : PinAuthAction()
