package sms.input

import io.reactivex.functions.Consumer

/**
 * What the SMS code node binds its feature's state to: the view renders each
 * [SmsInputViewModel] and sends its [ConfirmUiEvent]s as an observable source.
 */
interface SmsInputView : Consumer<SmsInputViewModel>
