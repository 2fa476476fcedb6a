package documents.list

import androidx.lifecycle.LifecycleRegistry
import app.binding.connect
import app.bytes.ComponentFactoryProvider
import app.chat.util.createStateHolder
import app.analytics.AnalyticsSink
import io.reactivex.functions.Consumer as NewsConsumer
import component.DependencyHolder
import app.di3.ScopedInstance
import app.documents2.DocumentsListMapper
import app.documents2.UiEventMapper
import app.documents3.DocumentsView
import app.download.BuildParams
import app.edo.EdoComponentFactory
import app.init.LazyInitializer
import app.model.BaseRib
import app.model.ChildNode
import app.rib.nodes.ScreenNode
import app.observable.ActionsObservable
import app.parcel.FiltersModel
import app.ribs.stateToView
import store.FeatureStore as ComposeConfig
import app.states.DocumentsListActor
import app.states.DocumentsState
import app.states.EffectToEventMapper
import app.states.StateReducer
import app.states.WishIdentity
import chat.util.contextOf
import app.binder.createBinder as createLifecycleState

private typealias ViewModelEventConsumer = DocumentsListEventConsumer.ToViewModelEvent
private typealias ViewEventConsumer = DocumentsListEventConsumer.ToViewEvent

internal class DocumentsListPresenter(
    buildParams: BuildParams,
    val edoComponentFactoryProvider: ComponentFactoryProvider,
    val documentsListNewsConsumer: NewsConsumer<DocumentsListViewAction>,
    val documentsListActionsObservable: ActionsObservable,
) : BaseRib(buildParams) {

    /**
     * Assigned only in attach. Any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var feature: ComposeConfig

    /**
     * Both consumers keep this presenter and read feature only when an event arrives, so they can
     * be built before attach.
     */
    val featureNewsConsumer = ViewModelEventConsumer(this)
    val actionsConsumer = ViewEventConsumer(this)

    override fun attach(nodeLifecycle: LifecycleRegistry) {
        // Initial state has an empty query, default filters, pagination off and no analytics.
        val state = createStateHolder(
            nodeHolder.node() as ChildNode,
            DocumentsState(
                analytics = AnalyticsSink.NONE,
                documentsQuery = "",
                filtersModel = FiltersModel(),
                pagination = false
            ),
        ).b(DocumentsState::class, LazyInitializer(this, 26))

        // Each cast throws ClassCastException if the provider or its scoped value has another
        // type.
        val component =
            ((edoComponentFactoryProvider as ScopedInstance).get(nodeLifecycle) as EdoComponentFactory).component
        val userId = component.dependencies.account.id()
        val downloadManager =
            (component.dependencies.holders.value.resolve(component.scope) as DependencyHolder)
                .files.value.downloadManager.value

        // Must be assigned before the subscriptions below, because both consumers dereference
        // feature.
        feature = ComposeConfig(
            initialState = state,
            storeFactory = WishIdentity,
            actor = DocumentsListActor(userId, downloadManager),
            reducer = StateReducer(),
            newsPublisher = EffectToEventMapper(),
        ).also { addDisposable(it) }

        // These subscriptions follow nodeLifecycle, unlike the view bindings in bindView.
        createLifecycleState(nodeLifecycle).apply {
            subscribe(feature.news to featureNewsConsumer)
            subscribe(documentsListActionsObservable to actionsConsumer)
        }
    }

    override fun bindView(view: DocumentsView, viewLifecycle: LifecycleRegistry) {
        com.bumptech.glide.c_2.L(view, viewLifecycle)
        // The state-to-view and view-to-feature bindings are tied to viewLifecycle.
        val uiState = createLifecycleState(viewLifecycle)
        uiState.bind(
            connect(stateToView(feature to view), DocumentsListMapper(contextOf(nodeHolder.node() as ScreenNode))),
        )
        uiState.bind(
            connect(view to feature, UiEventMapper()),
        )
    }

    /**
     * Publishes Back outward, then returns false so this presenter does not consume the press.
     */
    override fun onBackPressed(): Boolean {
        documentsListNewsConsumer.accept(Back)
        return false
    }
}
