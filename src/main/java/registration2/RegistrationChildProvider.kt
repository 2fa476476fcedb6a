package registration2

import app.account.PasswordAuthBuilder
import app.auth.model.RibPasswordBuilder
import app.model2.PasswordForgotten
import app.profile.VerificationBuilder
import app.di3.AppComponent
import app.di3.MessagingHolder
import app.parcel2.SecurityStepsRootBuilder
import app.payload.RibBuilder
import app.relay.ActionsRibNews
import javax.inject.Provider

/**
 * Each call to get creates a new builder.
 */
class RegistrationChildProvider(
    private val registrationChildRibs: MessagingHolder,
    private val newsConsumer: ActionsRibNews,
    private val builder: Int,
) : Provider<RibBuilder> {

    // 0 builds the security steps rib, 2 the codeword check and 3 the new password of a forgotten
    // one, any other value the password authorization rib
    override fun get(): RibBuilder = when (builder) {
        0 -> SecurityStepsRootBuilder(
            (registrationChildRibs.messagingHandler.d as AppComponent).authScope(),
            MessagingHolder(registrationChildRibs.messagingHandler), newsConsumer
        )
        2 -> VerificationBuilder((registrationChildRibs.messagingHandler.d as AppComponent).authScope(), newsConsumer)
        3 -> RibPasswordBuilder((registrationChildRibs.messagingHandler.d as AppComponent).authScope(), newsConsumer)
        else -> PasswordAuthBuilder((registrationChildRibs.messagingHandler.d as AppComponent).authScope(), newsConsumer) { newsConsumer.accept(PasswordForgotten) }
    }

    /** The provider of another of the password sign-in's builders, telling the same parent. */
    fun withBuilder(builder: Int) = RegistrationChildProvider(registrationChildRibs, newsConsumer, builder)
}
