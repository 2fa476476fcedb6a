package registrationapi

/**
 * What the registration root's parent asks of it (RegistrationEventConsumer's last source).
 */
sealed class RegistrationAction

/** Start the registration over. */
object RestartRegistration : RegistrationAction()

/** Show the phone input. */
object ShowPhoneInput : RegistrationAction()

/**
 * The password sign-in was left: the parent decides what comes next.
 */
class AuthCancelled

/**
 * The saved session was unlocked with the PIN.
 */
object AuthorizedByPin
