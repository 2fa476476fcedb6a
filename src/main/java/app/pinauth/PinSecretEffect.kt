/*
 * Effect pairing secret data with a pin hash, both as bytes.
 */
package app.pinauth

class PinSecretEffect(
    val secretData: ByteArray,
    val pinHash: ByteArray
) : PinAuthEffect()
