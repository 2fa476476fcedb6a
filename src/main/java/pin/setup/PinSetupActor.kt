/*
 * Maps a PIN setup action and the current state to an Observable of confirm effects. An encrypted
 * PIN is stored directly. A typed PIN is either forwarded as a first entry or, on a matching
 * second entry, saved with the state's secret bytes, with biometric setup offered when the device
 * supports it. Storage failures become ConfirmOpen rather than stream errors.
 */
package pin.setup

import app.analytics.AnalyticsTracker
import app.biometric2.BiometricAuthService
import app.tags.Tagged
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function2
import app.logging.ContextUtils
import pin.PinAuthManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
class PinSetupActor(
    private val pinService: PinAuthManager,
    private val biometricService: BiometricAuthService,
    private val analyticsTracker: AnalyticsTracker
) : Function2<PinSetupState, PinSetupAction, Observable<*>>, Tagged {

    override fun getTag(): String = "RibSetupPinActor"

    override fun invoke(state: PinSetupState, action: PinSetupAction): Observable<*> {
        val observable: Observable<*>

        if (action is EncryptedPinAction) {
            // Установка пин-кода, зашифрованного биометрией
            val pin = action.encryptedPin

            ContextUtils.log(this, "Установка зашифрованного биометрией пинкода")
            observable = pinService.setEncryptedPinHash(pin)
                .map<ConfirmEffect> {
                    ContextUtils.log(this, "Установка зашифрованного биометрией пинкода. Успех")
                    ConfirmClose
                }
                .onErrorReturn { t ->
                    ContextUtils.logError(this, t, "Установка зашифрованного биометрией пинкода. Провал")
                    // onErrorReturn turns a storage failure into a single ConfirmOpen emission, so
                    // the stream completes normally.
                    ConfirmOpen()
                }.observeOn(AndroidSchedulers.mainThread())
        } else if (action is PinAction) {
            val pin = action.pin

            // NEW_PIN forwards the typed PIN, and RETRY_PIN compares it with the PIN kept in
            // state.
            when (state.screenState) {
                // Представление запрашивает новый пин-код
                ConfirmKind.NEW_PIN -> {
                    observable = Observable.just(PinEntered(pin))
                }
                // Представление запрашивает повторный ввод пин-кода
                ConfirmKind.RETRY_PIN -> {
                    // This is plain string equality, so entering 1234 and then 1243 yields
                    // ConfirmNoop and nothing is stored.
                    if (pin == state.pin) {
                        // Пин-коды совпали: сохраняем пин-код и при наличии биометрии запускаем её настройку
                        ContextUtils.log(this, "Установка пинкода")

                        // setPin receives the PIN together with the state's secret bytes, and the
                        // value it emits is the hash passed to BiometricPinSetup.
                        observable = pinService.setPin(pin, state.secretData.byteArray)
                            .map { pinHash ->
                                ContextUtils.log(this, "Установка пинкода. Успех")
                                // The effect defaults to closing, and only a device with
                                // biometrics switches it to BiometricPinSetup.
                                var effect: ConfirmEffect = ConfirmClose
                                if (biometricService.isBiometricAvailable()) {
                                    ContextUtils.log(this, "Запуск настроек биометрии")
                                    effect = BiometricPinSetup(pinHash)
                                } else {
                                    ContextUtils.log(this, "На устройстве нет биометрии")
                                }

                                return@map effect
                            }
                            .doOnNext { analyticsTracker.trackPinSetup(state.strategy) }
                            .onErrorReturn { t ->
                                ContextUtils.logError(this, t, "Установка пинкода. Провал")
                                // doOnNext precedes onErrorReturn, so a failed save emits
                                // ConfirmOpen without tracking the setup in analytics.
                                ConfirmOpen()
                            }.observeOn(AndroidSchedulers.mainThread())
                    } else {
                        // Повторный ввод пин-кода не прошел валидацию
                        observable = Observable.just(ConfirmNoop)
                    }
                }
            }
        } else if (action is BiometricSkipAction) {
            // Skipping biometrics needs no work and emits ConfirmNone immediately.
            observable = Observable.just(ConfirmNone)
        } else {
            // Any other action subtype throws here synchronously instead of failing through the
            // Observable.
            throw NoWhenBranchMatchedException()
        }

        return observable
    }
}
