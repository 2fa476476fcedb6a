package app.auth.store

import android.os.Parcelable
import app.auth.model.FlagPayload
import app.feature.SsoServiceImpl
import app.parcel2.EmailEmpty
import app.parcel2.EmailStep
import app.parcel3.PdfPayload
import app.selfemployed.ProfileRepository
import app.user.UserProfile
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import lantanor.CodewordEmpty

/**
 * The registration root's actor: which screen comes after each step. A new start asks for the
 * phone; after the SMS code a user with a password enters it, one without a promo code is asked for
 * it and one without a region for that; then the security steps follow (the password, e-mail and
 * codeword the profile lacks, and the PIN of this device), and when nothing is left the
 * registration succeeds. The signed-in profile is kept here from the SMS confirmation on, and each
 * step done is marked in it.
 * A secret unlocked by the PIN signs in again with it as the refresh token ([ssoService]); the
 * returning user's profile is then loaded ([profileRepository]) and goes on as after the SMS code.
 */
class RegistrationActor(
    private val ssoService: SsoServiceImpl,
    private val profileRepository: ProfileRepository,
) : (UserState, Action) -> Observable<Effect> {

    /** The signed-in user as the registration knows it, with the steps done since. */
    private var profile: UserProfile? = null

    /** Whether the security steps were passed (or a saved session was unlocked with its PIN). */
    private var securityStepsPassed = false

    override fun invoke(state: UserState, action: Action): Observable<Effect> = when (action) {
        is Restart -> {
            profile = null
            securityStepsPassed = false
            Observable.just(ClearState)
        }
        is PhoneInputClosed -> Observable.just(LogoutRequested)
        is SendPhone -> Observable.just(ConfirmSmsCode(action.timeout, action.phone, action.token))
        is ApplySmsConfirmation -> {
            profile = action.profile
            Observable.just(
                if (action.profile.hasPassword) ShowRegistration(action.profile)
                else linkedPromoCode(action.profile)?.let { PromoCodeEffect(it) }
                    ?: nextStep(action.profile, promoCodeDone = false)
            )
        }
        is ProfileAction -> {
            profile = action.profile
            Observable.just(nextStep(action.profile, promoCodeDone = true))
        }
        is ApplyPromoCode -> goOn { it.copy(isPartnerCodeProvided = true) }
        is SelectRegion -> {
            profile = profile?.copy(isRegionProvided = true)
            Observable.just(ConfirmationSent)
        }
        is CompletePassword -> goOn { it.copy(hasPassword = true) }
        is CompletePinAuth, is CompleteSecuritySteps -> {
            securityStepsPassed = true
            goOn { it }
        }
        is SkipPromoCode, is Proceed -> goOn { it }
        // A secret unlocked on this device (by its PIN, or by biometry over it): the security
        // steps were passed when that PIN was set.
        is SubmitSecret -> {
            securityStepsPassed = true
            signInWith(action.secret)
        }
        is RefreshTokenAction -> signInWith(action.refreshToken)
        is NameAction -> Observable.just(NameChanged(action.name))
        is ApplyPromoCodeAction -> applyLinkedPromoCode(action.promoCodeId)
        // Follow-ups of a failure or of nothing: the failure was already told.
        is LoadFailed, is NoOpAction -> Observable.empty()
    }

    /**
     * Marks a step done in the kept profile ([done]) and goes on from it; without a signed-in
     * profile (the registration was not through the SMS code) the step fails.
     */
    private fun goOn(done: (UserProfile) -> UserProfile): Observable<Effect> {
        val current = profile
            ?: return Observable.just(FailureEffect(IllegalStateException("No signed-in profile in the registration")))
        val next = done(current)
        profile = next
        return Observable.just(nextStep(next, promoCodeDone = true))
    }

    /**
     * Renews the session's tokens with [refreshToken] and loads the signed-in user's profile, which
     * goes on to the step it still has to pass (or the end of the registration); the loading screen
     * shows meanwhile, and a failure is told.
     */
    private fun signInWith(refreshToken: String): Observable<Effect> =
        Observable.create<Any> { ssoService.jwtRepository.refresh(refreshToken, it) }
            .take(1)
            .flatMap { profileRepository.loadProfile().take(1) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap<Effect> { loaded ->
                profile = loaded
                Observable.just(ProfileUpdated, nextStep(loaded, promoCodeDone = true))
            }
            .startWith(ReloadProfile)
            .onErrorReturn { ErrorEffect(it) }

    /**
     * The promo code that a link gave (promocode/<id>; the root keeps it) for a user who has none
     * yet, or null.
     */
    private fun linkedPromoCode(profile: UserProfile): String? =
        if (profile.isPartnerCodeProvided) null
        else profileRepository.selfEmployedRepository.prefs.promoCodeId?.takeIf { it.isNotBlank() }

    /**
     * Applies the link's promo code (once: it is forgotten either way) and goes on as after the
     * promo code step; when it is refused the user is asked for a promo code as without a link.
     */
    private fun applyLinkedPromoCode(promoCodeId: String): Observable<Effect> {
        profileRepository.selfEmployedRepository.prefs.promoCodeId = null
        return profileRepository.applyPromoCodeById(promoCodeId)
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Observable.defer { goOn { it.copy(isPartnerCodeProvided = true) } })
            .onErrorResumeNext { _: Throwable ->
                Observable.defer { profile?.let { Observable.just<Effect>(nextStep(it, promoCodeDone = false)) } ?: goOn { it } }
            }
    }

    /** The step that [profile] still has to pass, or the end of the registration. */
    private fun nextStep(profile: UserProfile, promoCodeDone: Boolean): Effect = when {
        !promoCodeDone && !profile.isPartnerCodeProvided -> ProfileIncomplete(profile)
        !profile.isRegionProvided -> ProfileIncomplete(profile)
        !securityStepsPassed -> ShowSecuritySteps(profile, securitySteps(profile))
        else -> ProfileLoaded(profile)
    }

    /**
     * The security steps [profile] still has to pass, in order: a password (set during sign-in,
     * [FlagPayload] false) when it has none, an e-mail when it has none ([EmailEmpty]) or has not
     * confirmed it ([EmailStep]), a codeword when it has none, and always the PIN, which is kept on
     * this device only ([PdfPayload]).
     */
    private fun securitySteps(profile: UserProfile): List<Parcelable> = buildList {
        if (!profile.hasPassword) add(FlagPayload(false))
        if (profile.email.isBlank()) add(EmailEmpty) else if (!profile.emailConfirmed) add(EmailStep(profile.email))
        if (!profile.hasCodeword) add(CodewordEmpty)
        add(PdfPayload)
    }
}
