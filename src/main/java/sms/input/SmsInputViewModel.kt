/*
 * Texts and visibility flags that SmsInputRib.accept applies to the screen.
 */
package sms.input

class SmsInputViewModel(
    val title: String,
    val subtitle: String,
    smsFieldValue: String,
    val smsCodeHint: String,
    val hintVisible: Boolean,
    val resendVisible: Boolean
)
