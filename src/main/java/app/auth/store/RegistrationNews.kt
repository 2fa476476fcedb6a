package app.auth.store

import app.user.UserProfile

/**
 * What the registration root feature tells its node (RegistrationEventConsumer index 0): the screen
 * to show next, or the end of the registration.
 */
sealed class RegistrationNews

object PhoneInputRequested : RegistrationNews()

object PromoCodeRequested : RegistrationNews()

/**
 * The SMS code went to [phone]; [token] confirms it within [timeout] ms.
 */
class SmsCodeSent(val timeout: Long, val phone: String, val token: String) : RegistrationNews()

object RegionRequested : RegistrationNews()

object FinishRequested : RegistrationNews()

/**
 * The security steps [steps] that the user [idUser] has to pass.
 */
class SecurityStepsRequested(val steps: List<android.os.Parcelable>, val idUser: String) : RegistrationNews()

class PasswordRequested(val profile: UserProfile) : RegistrationNews()

class PinRequested(val name: String) : RegistrationNews()

class RegistrationSucceeded(val profile: UserProfile) : RegistrationNews()

class RegistrationFailed(val error: Throwable) : RegistrationNews()

object LoadingStarted : RegistrationNews()

/**
 * An error for the screen to show ([payload]).
 */
class Delegated(val payload: Throwable) : RegistrationNews()

object LoadingFinished : RegistrationNews()
