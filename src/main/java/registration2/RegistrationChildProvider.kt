/*
 * Supplies the builder for one registration child rib, choosing its kind by the integer given at
 * construction. Both kinds get their scope by casting the handler's field d to AppComponent and
 * calling authScope(). Both also receive the given news relay so the child's output reaches its
 * listener. Each get() call constructs a new builder.
 */
package registration2

import app.di3.AppComponent
import app.di3.MessagingHolder
import app.parcel2.SecurityStepsRootBuilder
import app.payload.RibBuilder
import app.relay.ActionsRibNews
import password.auth.PasswordAuthorizationBuilder
import javax.inject.Provider

class RegistrationChildProvider(
    private val registrationChildRibs: MessagingHolder,
    private val newsConsumer: ActionsRibNews,
    private val builder: Int,
) : Provider<RibBuilder> {

    // 0 builds the security steps rib, any other value the password authorization rib
    override fun get(): RibBuilder = when (builder) {
        // The cast throws ClassCastException when d is not an AppComponent; only this branch also
        // gets a new MessagingHolder around the same handler.
        0 -> SecurityStepsRootBuilder(
            (registrationChildRibs.messagingHandler.d as AppComponent).authScope(),
            MessagingHolder(registrationChildRibs.messagingHandler), newsConsumer
        )
        else -> PasswordAuthorizationBuilder(
            (registrationChildRibs.messagingHandler.d as AppComponent).authScope(), newsConsumer
        )
    }
}
