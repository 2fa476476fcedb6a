package app.navigation

import app.di3.AppComponent
import app.di3.EdoRibBuilder
import app.di3.MessagingHolder
import app.di3.ScopedInstance
import app.ralreza.RalreZaRootBuilder
import app.profile.VerificationBuilder
import app.waitingscreen.WaitingScreenFactory
import app.settings.RootSettingsBuilder
import app.pinhash.PinAuthBuilder
import app.news.NewsConsumer
import com.google.firebase.messaging.u_2
import reactive.EmptyCompletable
import passwordchanging.PasswordChangingBuilder
import setuppin.SetupPinBuilder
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

            3 -> {
                // Settings is the only branch that gets both this provider's newsConsumer and the
                // builder's own actionsObservable and newsConsumer.
                RootSettingsBuilder(
                    (rootChildRibs.messaging.d as AppComponent).cacheLazy.value as ScopedInstance,
                    rootChildRibs,
                    newsConsumer,
                    rootChildRibs.actionsObservable,
                    rootChildRibs.newsConsumer,
                )
            }

            4 -> u_2.a(rootChildRibs.messaging, newsConsumer)
            5 -> PasswordChangingBuilder((rootChildRibs.messaging.d as AppComponent).getAuthScope(), newsConsumer)
            // PinAuth and SetupPin both take the profile scope and a fresh MessagingHolder. Only
            // PinAuth also gets EmptyCompletable.
            6 -> PinAuthBuilder(
                (rootChildRibs.messaging.d as AppComponent).getProfileScope(),
                MessagingHolder(rootChildRibs.messaging),
                newsConsumer,
                EmptyCompletable
            )

            else -> SetupPinBuilder(
                (rootChildRibs.messaging.d as AppComponent).getProfileScope(),
                MessagingHolder(rootChildRibs.messaging),
                newsConsumer
            )
        }
    }
}
