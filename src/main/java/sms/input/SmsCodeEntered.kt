/*
 * ConfirmUiEvent carrying the code that SmsInputRib's pin input listener receives.
 */
package sms.input

class SmsCodeEntered(val smsCode: String) : ConfirmUiEvent()
