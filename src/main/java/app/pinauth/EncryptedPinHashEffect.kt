/*
 * Effect holding the encrypted pin hash bytes as a PinAuthEffect.
 */
package app.pinauth

class EncryptedPinHashEffect(
    val encryptedPinHash: ByteArray
) : PinAuthEffect()
