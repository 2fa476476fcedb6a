package phone.input

import io.reactivex.functions.Consumer

/**
 * What the phone-input node binds its feature's state to: the view renders each [PhoneInputState]
 * and sends its [PhoneInputEvent]s as an ActionsObservable.
 */
interface PhoneInputView : Consumer<PhoneInputState>
