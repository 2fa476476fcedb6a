package pin2

import ru.selnotix.design.pin.PinInput

/**
 * Hands a completed code to [pinInput]'s listener (none set: the code goes nowhere). [kind] is the
 * first commit's shared handler number for it (10, the PIN field's complete code).
 */
class PinCodeEntered(private val pinInput: PinInput, private val kind: Int) : (String) -> Unit {

    override fun invoke(code: String) {
        pinInput.onPinInputListener?.onPinEntered(code)
    }
}
