package documents.list

import app.bytes.ComponentFactoryProvider
import app.common.singletonList
import io.reactivex.functions.Consumer as NewsConsumer
import app.download.BuildParams
import app.model.ChildNode
import app.model.ChildNode as ComponentNode
import app.observable.ActionsObservable
import app.ribs.viewFactoryOf
import app.payload.RibBuilder as ChatHelpers

internal class DocumentsListBuilder(
    private val edoComponentFactoryProvider: ComponentFactoryProvider,
    private val documentsListNewsConsumer: NewsConsumer<DocumentsListViewAction>,
    private val documentsListActionsObservable: ActionsObservable,
) : ChatHelpers() {

    /**
     * Each call wraps a new DocumentsListPresenter in a single ChildNode. The constructor
     * dependencies go straight through, so every built node shares the same news consumer and
     * actions observable.
     */
    override fun build(buildParams: BuildParams): ComponentNode = ChildNode(
        buildParams = buildParams,
        componentFactory = viewFactoryOf(buildParams, "buildParams", 1),
        presenters = singletonList(
            DocumentsListPresenter(
                buildParams,
                edoComponentFactoryProvider,
                documentsListNewsConsumer,
                documentsListActionsObservable
            )
        ),
        name = "DocumentsListBuilder",
        retainInstance = true
    )
}
