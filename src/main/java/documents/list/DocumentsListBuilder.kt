/*
 * Builds the documents list screen node from the three dependencies it is given. The resulting
 * ChildNode hosts a DocumentsListView created from its parent. Its only plugin is a
 * DocumentsListPresenter that gets the same build parameters, component factory provider, news
 * consumer and actions observable.
 */
package documents.list

import app.bytes.ComponentFactoryProvider
import io.reactivex.functions.Consumer as NewsConsumer
import app.download.BuildParams
import app.model.ChildNode
import app.model.ChildNode as ComponentNode
import app.observable.ActionsObservable
import app.documents3.DocumentsListView
import ui.host.RibHost
import app.payload.RibBuilder as ChatHelpers

internal class DocumentsListBuilder(
    private val edoComponentFactoryProvider: ComponentFactoryProvider,
    private val documentsListNewsConsumer: NewsConsumer<Any>,
    private val documentsListActionsObservable: ActionsObservable,
) : ChatHelpers() {

    /**
     * A new presenter is created on each build call, and newRootOfChildBackStack is true for every
     * node this builder returns.
     */
    override fun build(buildParams: BuildParams): ComponentNode = ChildNode(
        buildParams = buildParams,
        viewHost = RibHost { parent -> DocumentsListView(parent) },
        plugins = listOf(
            DocumentsListPresenter(
                buildParams,
                edoComponentFactoryProvider,
                documentsListNewsConsumer,
                documentsListActionsObservable
            )
        ),
        name = "DocumentsListBuilder",
        newRootOfChildBackStack = true
    )
}
