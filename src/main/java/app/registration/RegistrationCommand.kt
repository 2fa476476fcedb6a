package app.registration

/**
 * Results that the phone-input feature publishes to its node (see EffectToResultMapper).
 */
sealed class RegistrationCommand

/**
 * The phone text changed.
 */
object PhoneChangedResult : RegistrationCommand()

/**
 * The SMS code was sent for the submitted phone.
 */
object OtpSentResult : RegistrationCommand()

/**
 * The phone was rejected as invalid; the error itself is in State.error.
 */
object PhoneErrorResult : RegistrationCommand()

/**
 * Nothing to report beyond closing (a blocked user).
 */
object NoOpResult : RegistrationCommand()
