/*
 * Handles two unrelated callbacks, and each one casts owner to the type it expects, so a wrong
 * owner fails with ClassCastException at call time. subscribe checks the biometric login
 * prerequisites in turn and reports readiness to an emitter. onDeepLinking turns a found deep link
 * value into a task posted on the interactor's main-looper handler.
 */
package app.root2

import biometry.BiometricAuthenticator
import biometry.BiometricReady
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import app.logging.logDebug
import app.logging.logInfo
import logging.LogPrinter
import pinentry.PinEntryState
import app.tags.Tagged
import tasks.DeepLinkTask

// Serves two owners: the root interactor for AppsFlyer deep links and the biometric authenticator for its emitter
class DeepLinkObserver(val owner: Tagged) : DeepLinkListener, z9.m_2 {
    /**
     * The three checks run in order and stop at the first failure: it logs the reason and calls
     * a() without c(). Every path ends with a().
     */
    override fun subscribe(emitter: z9.l_2) {
        val authenticator = owner as BiometricAuthenticator
        if (!authenticator.biometricChecker.isAvailable()) {
            authenticator.logInfo("На устройстве нет биометрии")
            (emitter as la.h_2).a()
            return
        }

        if (!authenticator.biometricChecker.isConfigured()) {
            authenticator.logInfo("Вход по биометрии не настроен")
            (emitter as la.h_2).a()
            return
        }

        // Only the key's presence is tested, not its value.
        if (!authenticator.pinStorage.storage.preferences.contains("KEY_ENCRYPTED_PIN_HASH")) {
            authenticator.logInfo("В хранилище нет данных")
            (emitter as la.h_2).a()
            return
        }

        // BiometricReady is sent only when all checks pass and the login state is not already a
        // PinEntryState.
        if (authenticator.loginState !is PinEntryState) {
            (emitter as la.h_2).c(BiometricReady)
        }
        (emitter as la.h_2).a()
    }

    override fun onDeepLinking(result: DeepLinkResult) {
        val rootInteractor = owner as RootInteractor
        when (result.status) {
            DeepLinkResult.Status.ERROR -> {
                val message = "Произошла ошибка при получении данных из диплинка AppsFlyer: " + result.error
                LogPrinter.print(6, rootInteractor.tag, message)
            }
            DeepLinkResult.Status.FOUND -> {
                result.deepLink?.deepLinkValue?.let { deepLinkValue ->
                    rootInteractor.logDebug("Обрабатываем AppsFlyerDeepLink $deepLinkValue")

                    val promocodeMatchResult = Regex("exampleapp://promocode/([a-zA-Z0-9-]+)").find(deepLinkValue)
                    rootInteractor.handler.apply {
                        // Попробуем обработать промокод
                        if (promocodeMatchResult != null && promocodeMatchResult.groupValues.size == 2) {
                            post(DeepLinkTask(7, rootInteractor, promocodeMatchResult))
                        } else {
                            // Если это не промокод, разбираем ссылку при помощи resolver`а
                            val predefinedAction = rootInteractor.intentHandler.resolve(deepLinkValue)
                            // A value that is neither a promo code nor resolvable posts nothing.
                            // ERROR only logs, and other statuses are ignored.
                            if (predefinedAction != null) {
                                post(DeepLinkTask(6, rootInteractor, predefinedAction))
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
