/*
 * Builds the documents-filters node. Each build call wraps the given params in a ChildNode whose
 * host creates a DocumentsFiltersView. The node's attached list holds the shared state and a new
 * DocumentsFiltersPresenter wired to the news consumer and the actions observable.
 */
package app.filters

import app.observable.ActionsObservable
import app.payload.RibBuilder as ChatHelpers
import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.download.BuildParams
import app.documents7.DocumentsFiltersView
import ui.host.RibHost
import app.model.ChildNode
import state.SharedState

class DocumentsFiltersBuilder(
    edoComponentFactoryProvider: ComponentFactoryProvider,
    val documentsFiltersNewsConsumer: NewsConsumer,
    val documentsFiltersActionsObservable: ActionsObservable
) : ChatHelpers() {

    /**
     * Made once per builder, so every node it builds shares this instance, while each build gets
     * its own presenter.
     */
    val sharedState = SharedState()

    override fun build(buildParams: BuildParams): ComponentNode {
        return ChildNode(
            buildParams,
            RibHost { parent -> DocumentsFiltersView(parent) },
            listOf(
                sharedState,
                DocumentsFiltersPresenter(
                    buildParams,
                    documentsFiltersNewsConsumer,
                    documentsFiltersActionsObservable
                )
            ),
            "DocumentsFiltersBuilder",
            true
        )
    }
}
