package app.region.input

import app.events.ComponentBuilder
import com.google.firebase.messaging.u_2
import app.di3.MessagingHolder
import app.di3.RegistrationChildComponent
import javax.inject.Provider

// One provider class serves several builders; the index picks which one is produced
class LoadingLayoutBuilderProvider(
    val registrationChildRibs: MessagingHolder,
    val index: Int,
) : Provider<Any> {
    /**
     * Index 0 and any unknown index both return u_2.b(messaging). Only index 1 builds a
     * ComponentBuilder, and it builds a new one on every call.
     */
    override fun get(): Any {
        return when (index) {
            0 -> u_2.b(registrationChildRibs.messaging)
            // The cast throws ClassCastException if messaging.d is not a
            // RegistrationChildComponent.
            1 -> ComponentBuilder(
                (registrationChildRibs.messaging.d as RegistrationChildComponent).component()
            )
            else -> u_2.b(registrationChildRibs.messaging)
        }
    }
}
