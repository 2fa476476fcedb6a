/*
 * Converts the untyped outcome of a biometric login into a PinAuthAction, using the constructor
 * index to decide how the result is read. Failures are logged and become RetryOtherEffect, while
 * successes are logged and wrapped in EncryptedPinHash.
 */
package app.pinauth

import app.logging.logError
import app.logging.logInfo
import biometric.auth.BiometricActor

class BiometricResultMapper(
    private val logger: BiometricActor,
    private val index: Int
) : (Any) -> PinAuthAction {

    // Index 0 maps a failed biometric login, any other index the decrypted pin hash.
    override fun invoke(resultAction: Any): PinAuthAction {
        return when (index) {
            0 -> {
                // The cast throws ClassCastException if index 0 receives anything but a Throwable.
                val error = resultAction as Throwable
                logError(logger, error, "Вход по биометрии. Провал")
                RetryOtherEffect()
            }
            else -> {
                // Any non-zero index must receive a ByteArray, or this cast throws.
                val encryptedPinHash = resultAction as ByteArray
                logger.logInfo("Запуск входа по биометрии.Успех")
                EncryptedPinHash(encryptedPinHash)
            }
        }
    }
}
