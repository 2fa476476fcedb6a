/*
 * Turns values from the cipher streams into store effects and logs each outcome. The type code
 * given to the constructor picks the branch, so the same class serves as both the map function and
 * the onErrorReturn function. Codes 0 and 1 handle doFinal success and failure, code 2 handles a
 * created cipher, and any other code is treated as a cipher-creation failure.
 */
package biometric.auth

import app.logging.logError
import app.logging.logInfo
import javax.crypto.Cipher

internal class ActorResultMapper(
    private val delegate: BiometricActor,
    private val type: Int,
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        // The cast follows the type code, so a value of the wrong kind throws ClassCastException;
        // for example, type 2 given a Throwable fails.
        return when (type) {
            0 -> mapSuccess((p1 as ByteArray))
            1 -> mapFailure(p1 as Throwable)
            2 -> mapResource(p1 as Cipher)
            else -> mapFailure(p1 as Throwable)
        }
    }

    private fun mapSuccess(data: ByteArray): Any {
        delegate.logInfo("Результат cipher.doFinal. Успех")
        return DoFinalSucceeded(data)
    }

    private fun mapResource(resource: Cipher): CipherCreated {
        delegate.logInfo("Создание cipher. Успех")
        return CipherCreated(resource)
    }

    /**
     * Only type 1 logs a doFinal failure; every other code that reaches here, such as 3 from
     * createCipher, logs a creation failure. Both branches return a CipherFailure built the same
     * way.
     */
    private fun mapFailure(cause: Throwable): CipherFailure = when (type) {
        1 -> {
            delegate.logError(cause, "Результат cipher.doFinal. Провал")
            CipherFailure(cause)
        }
        else -> {
            delegate.logError(cause, "Создание cipher. Провал")
            CipherFailure(cause)
        }
    }
}
