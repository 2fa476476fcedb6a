package app.root2

import android.content.Intent
import app.logging.logDebug
import app.model.RootActivityHolder
import app.payload.PayloadB as ExitSettings
import app.report2.ReportDefault
import app.root.AfterAuthEffect
import app.root.ApplyPromoCode
import app.root.ApplyPromoCodeWish
import app.root.ConfirmAction
import app.root.EmptyPayload
import app.root.ErrorEffect
import app.root.LoggedOut
import app.root.LogoutByTokenWish
import app.root.PickerRequest
import app.root.ProfileFailure
import app.root.ProfileLoadedEffect
import app.root.ProfileSavedEffect
import app.root.RefreshWish
import app.root.ResetAction
import app.root.SessionRefreshed
import app.root.StartAction
import app.root.ThrowableState
import app.root.UserBlocked
import app.user.UserProfile
import app.view.ProfileWrapper
import errors.ErrorHandler
import io.reactivex.functions.Consumer

/**
 * What the root interactor does with the news it hears, one source a [kind]:
 * - [FEATURE] (0), the root session feature's: a signed-in profile opens the dashboard (or the
 *   onboarding while the dashboard is not open to it yet); a cleared, refreshed, expired or blocked
 *   session goes back to registration (sign-in); a request waiting for the sign-in goes to the
 *   dashboard; an error is shown by the activity.
 * - [SPLASH] (1): the splash is done: the session feature starts, and the root goes on to
 *   registration, which signs a new user in by phone and a returning one by PIN.
 * - [REGISTRATION] (2), [ONBOARDING] (3), [SETTINGS] (4): what these children ask of the session
 *   (a root wish, such as a sign-in with its profile or a log-out) goes to the session feature; a
 *   request for a screen starts the session with it; a profile the onboarding hands on opens the
 *   dashboard once it has dashboard access (else the onboarding, already shown, goes on); the
 *   settings' exit logs out with the session's logout token.
 * - [INTENT] (5): the activity's intents: a push's click action or a link that names a screen
 *   starts the session with that screen to open.
 */
class RootNewsConsumer(
    private val interactor: RootInteractor,
    private val kind: Int,
) : Consumer<Any> {

    override fun accept(news: Any) {
        when (kind) {
            FEATURE -> onSessionNews(news)
            SPLASH -> if (news is ReportDefault) onSplashDone()
            INTENT -> onIntent(news as Intent)
            else -> onChildNews(news)
        }
    }

    /**
     * Starts the session with [request]'s screen to open after the sign-in (the request names
     * whether the session must be left first).
     */
    fun open(request: PickerRequest) {
        interactor.feature.accept(StartAction(request.source, request.multiple))
    }

    private fun onSessionNews(news: Any) {
        when (news) {
            is ProfileLoadedEffect -> openProfile(news.profile)
            is ProfileSavedEffect -> openProfile(news.profile)
            is AfterAuthEffect -> interactor.dashboardRibActionsConsumer.accept(news.nextEffectAfterRegistrationOrLogin)
            is ErrorEffect -> errorHandler().showError(news.cause)
            is ConfirmAction, is ResetAction, is EmptyPayload, LoggedOut, SessionRefreshed, UserBlocked ->
                interactor.backstack.newRoot(RegistrationRoute)
            // The session went on (SessionResumed), a promo code has a session to go to
            // (SessionAvailable; the screens read the stored code), or a push token was handled:
            // the screen stays.
            else -> interactor.logDebug("Root news without a route: $news")
        }
    }

    /**
     * A child's news: the wishes the session feature knows go to it (RootActor answers no other
     * wish), a request for a screen starts the session with it; the rest is the child's own.
     */
    private fun onChildNews(news: Any) {
        when (news) {
            is StartAction, is ProfileFailure, is ThrowableState, is RefreshWish, is ApplyPromoCode,
            LogoutByTokenWish, ApplyPromoCodeWish -> interactor.feature.accept(news)
            ExitSettings -> interactor.feature.accept(LogoutByTokenWish)
            is PickerRequest -> open(news)
            is ProfileWrapper -> if (news.profile.hasDashboardAccess) openProfile(news.profile)
            else -> interactor.logDebug("Child news for the child itself: $news")
        }
    }

    private fun onSplashDone() {
        interactor.feature.accept(StartAction(null, false))
        interactor.backstack.newRoot(RegistrationRoute)
    }

    private fun openProfile(profile: UserProfile) {
        interactor.backstack.newRoot(
            if (profile.hasDashboardAccess) DashboardRoute(profile) else OnboardingRoute(profile)
        )
    }

    private fun onIntent(intent: Intent) {
        val extras = intent.extras
        val clickAction = intent.getStringExtra(EXTRA_CLICK_ACTION)
        val request = if (clickAction != null) {
            val data = HashMap<String, String>()
            extras?.keySet()?.forEach { key -> extras.getString(key)?.let { data[key] = it } }
            interactor.intentHandler.create(clickAction, data)
        } else {
            intent.data?.let { interactor.intentHandler.resolve(it.toString()) }
        }
        if (request != null) open(request)
    }

    private fun errorHandler(): ErrorHandler =
        (interactor.buildParams.buildContext.resolver.resolve(RootActivityHolder::class)!! as RootActivityHolder)
            .activity as ErrorHandler

    companion object {
        const val FEATURE = 0
        const val SPLASH = 1
        const val REGISTRATION = 2
        const val ONBOARDING = 3
        const val SETTINGS = 4
        const val INTENT = 5

        /** The push data's click action, which the push service copies into the launch intent. */
        const val EXTRA_CLICK_ACTION = "clickAction"
    }
}
