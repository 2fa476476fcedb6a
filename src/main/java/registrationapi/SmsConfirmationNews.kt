package registrationapi

import app.user.UserProfile

/**
 * What the SMS code screen tells the registration: a code is being checked, the check ended
 * without signing in, or the phone is confirmed (the signed-in user's profile).
 */
sealed class SmsConfirmationNews

/** The entered code is being checked. */
object SmsConfirmationLoading : SmsConfirmationNews()

/** The check ended without signing in (a wrong or expired code, or an error). */
object SmsConfirmationLoaded : SmsConfirmationNews()

/** The code was right: the user is signed in as [profile]. */
class SmsConfirmed(val profile: UserProfile?) : SmsConfirmationNews()
