package app.auth.store

import app.user.UserProfile

/**
 * Nothing to do: a wish that came at a time it no longer applies (e.g. a second completion).
 */
object NoOpEffect : Effect()

/**
 * The SMS with the code went to [phone]; [confirmToken] confirms it within [timeout] ms.
 */
class ConfirmSmsCode(val timeout: Long, val phone: String, val confirmToken: String) : Effect()

/**
 * The registration starts over from the phone input, forgetting the user.
 */
object ClearState : Effect()

/**
 * The signed-in user may go on into the app.
 */
class ProfileLoaded(val profile: UserProfile) : Effect()

/**
 * The signed-in user has not given a promo code (or has chosen to) and is asked for one.
 */
class ProfileIncomplete(val profile: UserProfile) : Effect()

/**
 * A load (profile, security steps) started: the loading screen shows.
 */
object ReloadProfile : Effect()

/**
 * The load ended: the loading screen goes.
 */
object ProfileUpdated : Effect()

/**
 * The region was chosen; the registration goes on once the region input is done.
 */
object ConfirmationSent : Effect()

/**
 * The registration is left (the phone input closed): the root decides what comes next.
 */
object LogoutRequested : Effect()

/**
 * The new user still has security steps to pass ([steps]: password, e-mail, codeword).
 */
class ShowSecuritySteps(val profile: UserProfile, val steps: List<android.os.Parcelable>) : Effect()

/**
 * A user who has a password signs in with it.
 */
class ShowRegistration(val profile: UserProfile) : Effect()

/**
 * The security steps could not be loaded.
 */
class SecurityStepsFailed(val cause: Throwable) : Effect()

/**
 * The saved session belongs to [name]: it is unlocked with the PIN.
 */
class NameChanged(val name: String) : Effect()

/**
 * A request of the registration failed.
 */
class ErrorEffect(val cause: Throwable) : Effect()
