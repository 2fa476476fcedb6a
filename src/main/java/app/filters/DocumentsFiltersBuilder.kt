package app.filters

import app.observable.ActionsObservable
import chat.util.ChatHelpers
import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.download.BuildParams
import plugin.Module
import app.model.ChildNode
import state.SharedState

class DocumentsFiltersBuilder(
    edoComponentFactoryProvider: ComponentFactoryProvider,
    val documentsFiltersNewsConsumer: NewsConsumer,
    val documentsFiltersActionsObservable: ActionsObservable
) : ChatHelpers<Nothing?>() {

    /**
     * There is one SharedState per builder, so every node this builder builds shares it.
     */
    val sharedState = SharedState()

    /**
     * Factory type 0 builds DocumentsFiltersView. The "buildParams" name is reported if
     * buildParams is null.
     */
    override fun build(buildParams: BuildParams): ComponentNode {
        return ChildNode(
            buildParams,
            FilterUtils.createComponentFactory(
                buildParams,
                "buildParams",
                0
            ),
            listOf<Module>(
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
