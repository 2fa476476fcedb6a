package app.auth.store

import app.user.UserProfile
import auth.AuthType

/**
 * The promo code [promoCodeId] that a signed-in user gave is to be applied.
 */
class ApplyPromoCodeAction(val promoCodeId: String) : Action()

/**
 * A load failed; the state stays, the failure was already told.
 */
class LoadFailed : Action()

/**
 * No follow-up.
 */
object NoOpAction : Action()

/**
 * Starts (or starts over) the registration: a saved session is unlocked with the PIN, otherwise the
 * phone is asked for.
 */
object Restart : Action()

/**
 * The phone input was closed without a phone.
 */
object PhoneInputClosed : Action()

/**
 * The SMS code was sent to [phone]; [token] confirms it within [timeout] ms.
 */
class SendPhone(val timeout: Long, val phone: String, val token: String) : Action()

/**
 * The SMS code was confirmed and [profile] signed in.
 */
class ApplySmsConfirmation(val profile: UserProfile) : Action()

/**
 * The promo code was applied.
 */
object ApplyPromoCode : Action()

/**
 * The promo code was skipped.
 */
object SkipPromoCode : Action()

/**
 * A step (promo code, region) is done: the registration goes on.
 */
object Proceed : Action()

/**
 * The region was chosen.
 */
object SelectRegion : Action()

/**
 * The security steps were passed.
 */
object CompleteSecuritySteps : Action()

/**
 * The password was accepted.
 */
object CompletePassword : Action()

/**
 * The PIN unlocked the saved session.
 */
object CompletePinAuth : Action()

/**
 * The saved session's [secret], unlocked by [type], signs the user in.
 */
class SubmitSecret(val secret: String, val type: AuthType) : Action()
