package pin.setup

/**
 * Класс для передачи пин-кода после ввода.
 */
data class PinAction(val pin: String) : PinSetupAction()
