package app.navigation

import app.di3.AppComponent
import app.di3.EdoRibBuilder
import app.events.ComponentBuilder
import loading.LoadingLayoutBuilder
import javax.inject.Provider

/**
 * Only ribType 1 builds a ComponentBuilder from the auth scope. Every other value, including
 * out-of-range ones, returns the loading layout's builder.
 */
class RootChildRibProvider(
    val rootRibs: EdoRibBuilder,
    val ribType: Int
) : Provider<Any> {
    override fun get(): Any {
        return when (ribType) {
            0 -> LoadingLayoutBuilder()
            1 -> ComponentBuilder((rootRibs.messaging.d as AppComponent).getAuthScope())
            2 -> LoadingLayoutBuilder()
            3 -> LoadingLayoutBuilder()
            4 -> LoadingLayoutBuilder()
            5 -> LoadingLayoutBuilder()
            6 -> LoadingLayoutBuilder()
            7 -> LoadingLayoutBuilder()
            else -> LoadingLayoutBuilder()
        }
    }
}
