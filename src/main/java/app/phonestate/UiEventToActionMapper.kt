/*
 * Translates phone-input UI events into registration effects: typed text becomes an input action,
 * and a phone event becomes a submit action.
 */
package app.phonestate

import app.registration.PhoneEffect
import app.registration.PhoneInputAction
import app.registration.SubmitPhoneAction
import phone.input.PhoneEvent
import phone.input.PhoneInputEvent
import phone.input.TextMessage

class UiEventToActionMapper : Function1<PhoneInputEvent, PhoneEffect> {
    override fun invoke(uiEvent: PhoneInputEvent): PhoneEffect {
        // This when has no else branch, so PhoneInputEvent must be sealed with just these two
        // subtypes; adding a subtype stops this from compiling until a branch is added.
        return when (uiEvent) {
            is TextMessage -> PhoneInputAction(uiEvent.text)
            is PhoneEvent -> SubmitPhoneAction(uiEvent.phone)
        }
    }
}
