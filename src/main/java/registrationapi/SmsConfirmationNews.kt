package registrationapi

import app.user.UserProfile

/**
 * What the SMS code screen tells its parent (the registration, or the signing): the phone is
 * confirmed (the signed-in user's profile). The parents also read a check's start and end, which
 * the code screen, as the first commit's, does not tell: the sheet shows the check itself.
 */
sealed class SmsConfirmationNews

/** The entered code is being checked. */
object SmsConfirmationLoading : SmsConfirmationNews()

/** The check ended without signing in (a wrong or expired code, or an error). */
object SmsConfirmationLoaded : SmsConfirmationNews()

/** The code was right: the user is signed in as [profile]. */
class SmsConfirmed(val profile: UserProfile?) : SmsConfirmationNews()
