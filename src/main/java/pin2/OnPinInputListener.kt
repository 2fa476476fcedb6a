package pin2

/**
 * Told the code once every cell of a [ru.selnotix.design.pin.PinInput] is filled.
 */
fun interface OnPinInputListener {
    fun onPinEntered(pin: String)
}
