package bootstrapsource

import app.biometric2.BiometricAuthService
import app.logging.logInfo
import app.pin.PinConfirmation
import app.pinauth.ActorAction
import app.pinauth.PinAuthBootstrapper
import app.pinauth.StartInput
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import pin.PinAuthManager
import storage.PreferencesStorage

/**
 * The PIN login's first wish: biometric login ([StartInput]) when the device has biometry, its key is
 * set up and a biometry-encrypted PIN hash is stored, unless the screen confirms an action
 * ([PinConfirmation]). The checks run in that order; the first that fails completes without a wish.
 */
class BootstrapSource(private val owner: PinAuthBootstrapper) : ObservableOnSubscribe<ActorAction> {

    override fun subscribe(emitter: ObservableEmitter<ActorAction>) {
        val biometry = owner.biometricService as BiometricAuthService
        if (!biometry.isBiometricAvailable()) {
            owner.logInfo("На устройстве нет биометрии")
            emitter.onComplete()
            return
        }
        if (!biometry.hasBiometricKey()) {
            owner.logInfo("Вход по биометрии не настроен")
            emitter.onComplete()
            return
        }
        val storage = (owner.pinService as PinAuthManager).repository as PreferencesStorage
        if (!storage.sharedPreferences.contains("KEY_ENCRYPTED_PIN_HASH")) {
            owner.logInfo("В хранилище нет данных")
            emitter.onComplete()
            return
        }
        if (owner.strategy !is PinConfirmation) {
            emitter.onNext(StartInput)
        }
        emitter.onComplete()
    }
}
