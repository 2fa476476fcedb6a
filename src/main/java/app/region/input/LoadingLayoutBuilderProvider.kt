package app.region.input

import app.di3.AppComponent
import app.di3.MessagingHolder
import app.events.ComponentBuilder
import app.payload.RibBuilder
import javax.inject.Provider
import loading.LoadingLayoutBuilder

// One provider class serves several builders; the index picks which one is produced
class LoadingLayoutBuilderProvider(
    val registrationChildRibs: MessagingHolder,
    val index: Int,
) : Provider<RibBuilder> {
    /**
     * Index 0 and any unknown index both build the loading screen. Index 1 is the manager screen
     * (app.events.ComponentBuilder over the account component).
     */
    override fun get(): RibBuilder {
        return when (index) {
            0 -> LoadingLayoutBuilder()
            1 -> ComponentBuilder((registrationChildRibs.messagingHandler.d as AppComponent).authScope())
            else -> LoadingLayoutBuilder()
        }
    }
}
