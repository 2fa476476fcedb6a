/*
 * Presenter that wires the documents feature store to its view, to incoming actions and to
 * outgoing news. attach must run before anything else uses feature. It restores or creates the
 * state, builds the store from an actor, a reducer and a news mapper, and binds feature news and
 * external actions for the node lifecycle. bindView then connects feature state to the view and
 * view events back to the feature for the view lifecycle. Both event consumers hold this presenter
 * and call back into feature, nodeHolder and documentsListNewsConsumer.
 */
package documents.list

import androidx.lifecycle.LifecycleRegistry
import bindings.Sources.connect
import app.bytes.ComponentFactoryProvider
import app.chat.util.createStateHolder
import io.reactivex.functions.Consumer as NewsConsumer
import app.di3.ApiBaseUrl
import app.di4.ServiceHolder
import app.signing.DocumentDownloads
import app.documents2.DocumentsListMapper
import app.documents2.UiEventMapper
import ui.host.ChatEventSource as DocumentsView
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.rib.nodes.ScreenNode
import app.observable.ActionsObservable
import app.parcel.FiltersModel
import store.FeatureStore as ComposeConfig
import app.states.DocumentsListActor
import app.states.State as DocumentsState
import app.states.EffectToEventMapper
import app.states.StateReducer
import app.states.WishIdentity
import app.provider.ActivityProvider.contextOf
import app.binder.createBinder as createLifecycleState

private typealias ViewModelEventConsumer = DocumentsListEventConsumer.ToViewModelEvent
private typealias ViewEventConsumer = DocumentsListEventConsumer.ToViewEvent

internal class DocumentsListPresenter(
    buildParams: BuildParams,
    val edoComponentFactoryProvider: ComponentFactoryProvider,
    val documentsListNewsConsumer: NewsConsumer<Any>,
    val documentsListActionsObservable: ActionsObservable,
) : BaseRib(buildParams) {

    /**
     * Assigned only in attach. Reading it earlier, from bindView or either consumer, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: ComposeConfig

    /**
     * Both consumers are built with this presenter so they can reach its feature and news consumer
     * later. They are created before feature exists.
     */
    val featureNewsConsumer = ViewModelEventConsumer(this)
    val actionsConsumer = ViewEventConsumer(this)

    override fun attach(nodeLifecycle: LifecycleRegistry) {
        // The default state starts with no documents, a new FiltersModel and next-page loading
        // off. The lambda passed to b reads feature, which is only assigned further down in this
        // method.
        val state = createStateHolder(
            nodeHolder.node() as ChildNode,
            DocumentsState(
                documentsList = emptyList(),
                continuationToken = "",
                filtersModel = FiltersModel(),
                isNextPageLoading = false
            ),
        ).b(DocumentsState::class) { feature.state } as DocumentsState

        val component =
            edoComponentFactoryProvider.acquire<ServiceHolder>(nodeLifecycle).dependency
        // trimEnd('/') removes every trailing slash, so a value ending in "//" loses both slashes,
        // while a value with no trailing slash is unchanged.
        val userId = ApiBaseUrl.get(component.component.context).trimEnd('/')
        val downloadManager = DocumentDownloads.of(component)

        // The store is handed to addDisposable so it is released together with the presenter.
        feature = ComposeConfig(
            initialState = state,
            wishToAction = WishIdentity,
            actor = DocumentsListActor(userId, downloadManager),
            reducer = StateReducer(),
            newsPublisher = EffectToEventMapper(),
        ).also { addDisposable(it) }

        // These bindings follow the node lifecycle rather than the view lifecycle, so news and
        // actions keep flowing while no view is bound.
        createLifecycleState(nodeLifecycle).apply {
            bind(feature.news to featureNewsConsumer)
            bind(documentsListActionsObservable to actionsConsumer)
        }
    }

    override fun bindView(view: DocumentsView, viewLifecycle: LifecycleRegistry) {
        com.bumptech.glide.c_2.L(view, viewLifecycle)
        // State-to-view mapping uses the view's context resources, and view events reach the
        // feature through UiEventMapper, both bound to the view lifecycle.
        val uiState = createLifecycleState(viewLifecycle)
        uiState.bind(
            connect(feature to view, DocumentsListMapper(contextOf(view).resources)),
        )
        uiState.bind(
            connect(view to feature, UiEventMapper()),
        )
    }

    /**
     * Publishes Back to the news consumer and always returns false.
     */
    override fun onBackPressed(): Boolean {
        documentsListNewsConsumer.accept(Back)
        return false
    }
}
