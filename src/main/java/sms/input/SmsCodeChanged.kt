/*
 * ConfirmUiEvent carrying an SMS code string, emitted by SmsInputRib.keyboardListener.
 */
package sms.input

class SmsCodeChanged(val smsCode: String) : ConfirmUiEvent()
