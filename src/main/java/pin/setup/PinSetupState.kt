package pin.setup

import app.model.ModelBase
import pinsetup.PinSetupStrategy as BaseCallback
import app.bytes.BytesParcel

/**
 * pin keeps the first entry; in RETRY_PIN the actor compares the second entry against it before
 * saving.
 */
data class PinSetupState(
    val strategy: BaseCallback, // стратегия установки пин-кода
    val biometricAvailable: Boolean, // доступна ли биометрия на устройстве
    val secretData: BytesParcel, // секрет для установки пин-кода
    val pin: String, // пин-код после ввода
    val screenState: ConfirmKind, // состояние пин-кода для вью
    val errorIsVisible: Boolean, // отображается ли ошибка при вводе пин-кода
) : ModelBase() {

    override fun toString(): String =
        "State(strategy=$strategy, biometricAvailable=$biometricAvailable, secretData=$secretData, pin=$pin" +
            ", screenState=$screenState, errorIsVisible=$errorIsVisible)"
}
