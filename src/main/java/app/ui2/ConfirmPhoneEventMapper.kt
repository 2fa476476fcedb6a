/*
 * Maps SMS-input UI events to parcelable actions: an entered code becomes SmsCodeEntry, a changed
 * code becomes app.action.SmsCodeEntered, and back becomes ConfirmAction.
 */
package app.ui2

import app.action.ConfirmAction
import app.action.ParcelableAction
import app.action.SmsCodeEntry
import sms.input.BackUiEvent
import sms.input.ConfirmUiEvent
import sms.input.SmsCodeChanged
import sms.input.SmsCodeEntered

class ConfirmPhoneEventMapper :
        (ConfirmUiEvent) -> ParcelableAction {
    override fun invoke(uiEvent: ConfirmUiEvent): ParcelableAction {
        return when (uiEvent) {
            is SmsCodeEntered -> {
                SmsCodeEntry(uiEvent.smsCode)
            }
            is SmsCodeChanged -> {
                // The qualified name is required because the bare SmsCodeEntered here refers to
                // the imported sms.input event.
                app.action.SmsCodeEntered(uiEvent.smsCode)
            }
            is BackUiEvent -> ConfirmAction
        }
    }
}
