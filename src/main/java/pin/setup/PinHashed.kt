/*
 * PinHashResult variant that holds the hashed PIN as raw bytes.
 */
package pin.setup

class PinHashed(val pinHash: ByteArray) : PinHashResult()
