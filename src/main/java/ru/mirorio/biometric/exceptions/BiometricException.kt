/*
 * Runtime exception; lockedOut is true only for error codes 7 and 9.
 */
package ru.mirorio.biometric.exceptions

class BiometricException(
    biometricErrorCode: Int,
    message: String

) : RuntimeException(message) {

    val lockedOut: Boolean = biometricErrorCode == 7 || biometricErrorCode == 9
}
