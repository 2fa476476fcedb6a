/*
 * Action pairing secret data bytes with their pin hash bytes.
 */
package app.pinauth

class SecretWithPinHash(val secretData: ByteArray, val pinHash: ByteArray) : PinAuthAction()
