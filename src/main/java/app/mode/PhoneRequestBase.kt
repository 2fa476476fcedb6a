package app.mode

/**
 * What the phone-input screen tells its parent: the phone was confirmed (PhoneConfirmation, with the
 * phone, its confirm token and when it was sent), or the mode the input switches to (SingleMode,
 * MultiMode), which carry no phone: their members are null.
 */
abstract class PhoneRequestBase {
    open val timestamp: Long? get() = null
    open val confirmToken: String? get() = null
    open val phone: String? get() = null
}
