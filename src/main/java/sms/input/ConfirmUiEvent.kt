package sms.input

/**
 * Events of the SMS code input view: the code typed so far (SmsCodeChanged), the complete code
 * (SmsCodeEntered) and back.
 */
sealed class ConfirmUiEvent

/**
 * The user went back from the SMS code screen.
 */
object BackUiEvent : ConfirmUiEvent()
