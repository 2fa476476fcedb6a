package app.biometric3

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.logging.logDebug
import app.tags.Tagged
import biometric.auth.ActionFailed
import biometric.auth.ActionStarted
import biometric.auth.ActionSucceeded
import biometric.auth.CipherForAction
import biometric.auth.DecorationContent
import command.BiometricAction
import command.CancelledResult
import command.ErrorResult
import command.SuccessResult
import io.reactivex.functions.Consumer

/**
 * The biometric feature's news to its node ([kind] 19 of the first commit's shared news handlers):
 * a created cipher opens the system prompt over the node's activity, whose events go back to the
 * feature ([BiometricPromptEvents]); the action's end goes on to the node's news consumer as a
 * command result: the bytes ([SuccessResult]), the failure ([ErrorResult]) or the cancel
 * ([CancelledResult]).
 */
class BiometricNewsHandler(
    private val rib: BiometricRib,
    private val kind: Int = KIND,
) : Consumer<Any>, Tagged {

    override fun getTag() = "BIOMETRIC"

    override fun accept(value: Any) {
        require(kind == KIND) { "No biometric news handler of kind $kind" }
        when (val news = value as DecorationContent) {
            is ActionStarted -> rib.biometricNewsConsumer.accept(CancelledResult)
            is ActionFailed -> rib.biometricNewsConsumer.accept(ErrorResult(news.action, news.cause))
            is ActionSucceeded -> rib.biometricNewsConsumer.accept(SuccessResult(news.action, news.result))
            is CipherForAction -> authenticate(news)
        }
    }

    private fun authenticate(news: CipherForAction) {
        val activity = rib.activity
        // The main executor delivers the prompt's results on the main thread.
        val prompt = BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(activity.applicationContext),
            BiometricAuthCallback(BiometricPromptEvents(rib)),
        )
        // Decrypting the PIN hash signs in; encrypting it asks to allow biometrics.
        val promptInfo = when (news.forAction) {
            BiometricAction.DECRYPT -> BiometricPrompt.PromptInfo.Builder()
                .setTitle("Вход с использованием биометрии")
                .setNegativeButtonText("Отмена")
                .build()
            BiometricAction.ENCRYPT -> BiometricPrompt.PromptInfo.Builder()
                .setTitle("Разрешить использовать биометрию")
                .setSubtitle("Это нужно для быстрого входа в приложение")
                .setNegativeButtonText("Запретить")
                .build()
        }
        logDebug("Запуск окна биометрии")
        // The cipher goes in a CryptoObject, so a successful authentication hands it back unlocked
        // for this action.
        prompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(news.cipher))
    }

    companion object {
        const val KIND = 19
    }
}
