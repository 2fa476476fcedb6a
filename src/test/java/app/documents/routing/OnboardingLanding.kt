package app.documents.routing

import app.citizenship.Citizenship
import app.di3.ScopedStoreAccessor
import app.root.ProfileFailure
import app.root2.OnboardingRoute
import app.root2.SplashRoute
import app.scope.Key
import app.user.UserProfile
import component.holder.profileRepositoryOf
import looper.waitFor
import org.robolectric.Robolectric
import registration2.pluginOf
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import server.AppSso
import server.BackendServer
import server.selfEmployedRepository
import server.signIn
import server.signInBySms

/** Signs [phone] in at [backend] by its SMS code and keeps the tokens in the app's SSO session, as an earlier sign-in left them. */
fun signedIn(backend: BackendServer, phone: String) {
    val sso = AppSso(backend, GoogleApp.mobileApp.appComponent.context).sso
    val tokens = sso.signInBySms(backend, phone, "device-1")
    ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, Key()).ssoService().jwtRepository
        .storeTokens(tokens.accessToken, tokens.refreshToken)
}

/** The signed-in user's profile as the app loads it from the server. */
fun serverProfile(): UserProfile =
    profileRepositoryOf(ScopedStoreAccessor(GoogleApp.mobileApp.appComponent, Key())).loadProfile().blockingFirst()

/** Lets the root of [activity] leave the splash and hands it [profile] as its profile load would; returns the onboarding it opens. */
internal fun landInOnboarding(activity: RootActivity, profile: UserProfile): OnboardingNode {
    val root = activity.rootNode.interactor
    waitFor { root.backstack.active.configuration != SplashRoute }
    root.feature.accept(ProfileFailure(profile))
    waitFor { root.backstack.active.configuration is OnboardingRoute }
    return pluginOf(activity.rootNode, OnboardingNode::class.java)!!
}

/**
 * Signs [phone] in as a citizen of Russia (the citizenship step came before, saved from another
 * device) and lands a newly started app in the onboarding at [profile].
 */
internal fun citizenInOnboarding(backend: BackendServer, phone: String, profile: UserProfile): Pair<RootActivity, OnboardingNode> {
    signedIn(backend, phone)
    backend.signIn(phone, "device-2").selfEmployedRepository().saveCitizenship(Citizenship.RUS).blockingAwait()
    val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
    return activity to landInOnboarding(activity, profile)
}
