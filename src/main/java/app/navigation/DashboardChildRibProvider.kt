package app.navigation

import app.di3.AppComponent
import app.di3.EdoRibBuilder
import app.ralreza.RalreZaRootBuilder
import app.profile.VerificationBuilder
import app.waitingscreen.WaitingScreenFactory
import app.news.NewsConsumer
import app.relay.ActionsRibNews
import javax.inject.Provider

/**
 * Values 0 to 6 each pick a builder. Any other value, including a negative one, yields
 * SetupPinBuilder.
 */
class DashboardChildRibProvider(
    val rootChildRibs: EdoRibBuilder,
    newsConsumer: ActionsRibNews,
    val ribType: Int,
) : Provider<Any> {

    val newsConsumer: NewsConsumer = newsConsumer

    override fun get(): Any {
        return when (ribType) {
            0 -> VerificationBuilder((rootChildRibs.messaging.d as AppComponent).getAuthScope(), newsConsumer)
            1 -> WaitingScreenFactory(newsConsumer)
            2 -> RalreZaRootBuilder((rootChildRibs.messaging.d as AppComponent).getPaymentScope(), newsConsumer)

            // Settings gets this provider's newsConsumer and the builder's own actionsObservable
            // and newsConsumer.
            3 -> app.settings.RootSettingsBuilder((rootChildRibs.messaging.d as app.di3.AppComponent).getProfileScope(), rootChildRibs, newsConsumer, rootChildRibs.actionsObservable, rootChildRibs.newsConsumer)

            // The biometric prompt runs over the root activity that the component holder keeps (a).
            4 -> app.biometric3.BiometricRibBuilder((rootChildRibs.messaging.d as AppComponent).biometricScope, rootChildRibs.messaging.a as ru.mirorio.app.RootActivity, newsConsumer)
            5 -> passwordchanging.PasswordChangingBuilder((rootChildRibs.messaging.d as AppComponent).getAuthScope(), newsConsumer)
            // The PIN check (in the PIN sign-in's scope, with no actions) and the new PIN's setup
            // both take a fresh MessagingHolder.
            6 -> app.pinhash.PinAuthBuilder(pinscope.PinScopeComponent.scopeOf(app.di3.MessagingHolder(rootChildRibs.messaging)), app.di3.MessagingHolder(rootChildRibs.messaging), newsConsumer, io.reactivex.Observable.empty<Any>())

            else -> app.pin.SetupPinBuilder((rootChildRibs.messaging.d as AppComponent).getProfileScope(), app.di3.MessagingHolder(rootChildRibs.messaging), newsConsumer)
        }
    }
}
