package app.navigation

import app.di3.AppComponent
import app.di3.EdoRibBuilder
import app.events.ComponentBuilder
import com.google.firebase.messaging.u_2
import javax.inject.Provider

/**
 * Only ribType 1 builds a ComponentBuilder from the auth scope. Every other value, including
 * out-of-range ones, returns u_2.b(messaging).
 */
class RootChildRibProvider(
    val rootRibs: EdoRibBuilder,
    val ribType: Int
) : Provider<Any> {
    override fun get(): Any {
        return when (ribType) {
            0 -> u_2.b(rootRibs.messaging)
            1 -> ComponentBuilder((rootRibs.messaging.d as AppComponent).getAuthScope())
            2 -> u_2.b(rootRibs.messaging)
            3 -> u_2.b(rootRibs.messaging)
            4 -> u_2.b(rootRibs.messaging)
            5 -> u_2.b(rootRibs.messaging)
            6 -> u_2.b(rootRibs.messaging)
            7 -> u_2.b(rootRibs.messaging)
            else -> u_2.b(rootRibs.messaging)
        }
    }
}
