/*
 * Confirm effect carrying the stored PIN hash bytes so that biometric setup can start.
 */
package pin.setup

data class BiometricPinSetup(val pinHash: ByteArray) : ConfirmEffect()
