package sms.input

/**
 * Events of the SMS code input view: the code typed so far (SmsCodeChanged), the complete code
 * (SmsCodeEntered) and the resend link (BackUiEvent).
 */
sealed class ConfirmUiEvent

/**
 * The user asked for the code again (the resend link); the event mapper turns it into the resend
 * request (app.action.ConfirmAction).
 */
object BackUiEvent : ConfirmUiEvent()
