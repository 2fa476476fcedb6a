package pin3

import pin2.OnPinInputListener

/**
 * The PIN field's listener on the PIN sign-in screen ([kind] 0): a complete PIN goes to [rib]'s
 * events as [PinEntered]; the field's touch-id and exit keys (pin2.PinActionRunner) reach [rib]
 * through it.
 */
class AuthPinInputListener(val kind: Int, val rib: Any) : OnPinInputListener {

    override fun onPinEntered(pin: String) {
        (rib as AuthByPinInteractor).events.accept(PinEntered(pin))
    }
}
