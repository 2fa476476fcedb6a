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

/**
 * What the SMS code screen tells the registration root: a request runs or ended, or the code was
 * confirmed ([SmsConfirmed], with the signed-in profile when the confirmation signed one in).
 */
sealed class SmsConfirmationNews

object SmsConfirmationLoading : SmsConfirmationNews()

object SmsConfirmationLoaded : SmsConfirmationNews()

class SmsConfirmed(val profile: app.user.UserProfile?) : SmsConfirmationNews()
