/*
 * Builds the settings screen node. It is a ChildNode that hosts a SettingsRib, holding the shared
 * store and a new RibSettingsScreenInteractor. The interactor gets the build parameters, the
 * component factory provider, and the news and actions channels passed to this builder.
 */
package app.settings2

import app.news.NewsConsumer
import app.bytes.ComponentFactoryProvider
import app.model.ChildNode
import app.observable.ActionsObservable
import app.download.BuildParams
import state.SharedState
import app.model.ChildNode as ComponentNode
import app.payload.RibBuilder as ChatHelpers
import app.settings4.SettingsRib
import ui.host.RibHost

class SettingsRibBuilder(
    val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    val ribSettingsNewsConsumer: NewsConsumer,
    val ribSettingsActionsObservable: ActionsObservable
) : ChatHelpers() {
    public override fun build(buildParams: BuildParams): ComponentNode {
        return ChildNode(
            buildParams,
            RibHost { parent -> SettingsRib(parent) },
            listOf(
                store,
                RibSettingsScreenInteractor(
                    buildParams = buildParams,
                    dashboardComponentFactoryProvider = dashboardComponentFactoryProvider,
                    ribSettingsNewsConsumer = ribSettingsNewsConsumer,
                    ribSettingsActionsObservable = ribSettingsActionsObservable
                ),
            ),
            "RibSettingsScreenBuilder",
            true,
        )
    }

    /**
     * The store is created once per builder, so every node this builder builds gets the same
     * SharedState, while each node gets its own interactor.
     */
    val store = SharedState()
}
