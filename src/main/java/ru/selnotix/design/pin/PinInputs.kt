package ru.selnotix.design.pin

import pin2.OnPinInputListener
import pin2.PinType

/** Sets who is told the code once it is complete (null: nobody). */
fun PinInput.setOnPinInputListener(listener: OnPinInputListener?) {
    onPinInputListener = listener
}

/** Sets how the field shows the digits. */
fun PinInput.setPinType(type: PinType) {
    pinType = type
}
