/*
 * Turns BiometricPrompt callbacks into events for the router it is given. Success yields the
 * authenticated cipher, and a cancellation yields a cancel event. Any other error is wrapped in a
 * BiometricException, and a rejected attempt is only logged.
 */
package app.biometric3

import androidx.biometric.BiometricPrompt

import biometric.auth.SearchIcons as AuthenticationCanceled
import biometric.auth.CipherSetUp
import biometric.auth.SetupFailed

import javax.crypto.Cipher

import app.biometric3.BiometricPromptEvents as LambdaRouter
import app.logging.logInfo
import app.logging.logWarning
import app.tags.Tagged

import ru.mirorio.biometric.exceptions.BiometricException

class BiometricAuthCallback(
    val onAuthenticationEvent: LambdaRouter
): BiometricPrompt.AuthenticationCallback(), Tagged {

    override fun getTag() = "BIOMETRIC"

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        logInfo("Авторизация по биометрии успешна")
        // The cipher is present only when the prompt was started with a CryptoObject holding one;
        // otherwise the !! throws before any event is sent.
        val cipher: Cipher = result.cryptoObject?.cipher!!
        onAuthenticationEvent(CipherSetUp(cipher))
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        logWarning("Авторизация по биометрии провалилась c кодом ошибки $errorCode. $errString")

        // cancellation by the system, by the user or by the negative button
        if (errorCode == 5 || errorCode == 10 || errorCode == 13) {
            onAuthenticationEvent(AuthenticationCanceled)
        } else {
            // The platform error code and its message are both kept in the exception passed on.
            onAuthenticationEvent(SetupFailed(BiometricException(errorCode, errString.toString())))
        }
    }

    /**
     * No event is sent, so an unrecognised biometric does not end the flow, and the prompt stays
     * open for another try.
     */
    override fun onAuthenticationFailed() {
        logWarning("Авторизация по биометрии провалилась")
    }
}
