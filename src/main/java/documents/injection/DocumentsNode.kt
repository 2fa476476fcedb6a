/*
 * Hosts the documents feature. Binding the node lifecycle creates the documents state and builds a
 * store from an initial load, a repository-backed action handler, a state reducer and a news
 * publisher. It then ties the store's news and three child relays to four listeners. The relays
 * and listeners are set at construction, but feature is assigned only inside bindLifecycle, so
 * nothing may read it earlier.
 */
package documents.injection

import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.chat.util.createStateHolder
import app.signing3.DocumentsDataModel
import app.documents.flow.ActionIdentity
import app.documents.flow.ZalroRelActionHandler
import app.documents.flow.DocumentsState
import app.documents.flow.EffectReducer
import app.documents.flow.InitialLoad
import app.documents.flow.StateReducer
import app.binder.createBinder as createLifecycleState
import app.model.BaseRib
import app.model.ChildNode
import store.FeatureStore as ComposeConfig
import app.backstack.Backstack
import app.observable.ActionsObservable
import app.relay.ActionsRibNews as EventRelay
import app.news.NewsConsumer
import app.download.BuildParams
import app.di4.ServiceHolder
import zalrorel.DocumentsRepository

class DocumentsNode(
    val backStack: Backstack,
    documentsListNewsObservable: EventRelay,
    documentsFiltersNewsObservable: EventRelay,
    filterSelectorNewsObservable: EventRelay,
    documentsListActionsConsumer: EventRelay,
    documentsFiltersActionsConsumer: EventRelay,
    buildParams: BuildParams,
    val edoComponentFactoryProvider: ComponentFactoryProvider,
) : BaseRib(buildParams) {

    lateinit var feature: ComposeConfig

    /**
     * These fields expose the same relay objects that were passed in, under narrower types. The
     * news relays become observables that are bound below, and the two actions relays become
     * consumers that this class never binds.
     */
    val documentsListNewsObservable: ActionsObservable = documentsListNewsObservable
    val documentsListActions: NewsConsumer = documentsListActionsConsumer
    val documentsFiltersNewsObservable: ActionsObservable = documentsFiltersNewsObservable
    val documentsFiltersActions: NewsConsumer = documentsFiltersActionsConsumer
    val filterSelectorNewsObservable: ActionsObservable = filterSelectorNewsObservable

    /**
     * Each listener pairs this node with its own index from 0 to 3, in the same order as the bind
     * calls at the end of bindLifecycle.
     */
    val featureListener = RootEventConsumer(this, 0)
    val documentsListListener = RootEventConsumer(this, 1)
    val documentsFiltersListener = RootEventConsumer(this, 2)
    val filterSelectorListener = RootEventConsumer(this, 3)

    override fun bindLifecycle(nodeLifecycle: LifecycleRegistry) {
        super.bindLifecycle(nodeLifecycle)

        // The holder gets a default DocumentsState(DocumentsDataModel()) and a lambda that reads
        // feature.state. Because feature is lateinit and is assigned only below, that lambda
        // throws if it runs before the assignment.
        val initialState = createStateHolder(
            stateStore.get() as ChildNode,
            DocumentsState(DocumentsDataModel()),
        ).b(DocumentsState::class) { feature.state } as DocumentsState

        // The component is acquired against nodeLifecycle. Its service must be a
        // DocumentsRepository, or the cast on the action handler argument throws.
        val component = edoComponentFactoryProvider.acquire<ServiceHolder>(nodeLifecycle)

        // The finished store is passed to addDisposable, and initialState.enabled decides the
        // argument of the initial load.
        feature = ComposeConfig(
            initialState,
            InitialLoad(initialState.enabled),
            ActionIdentity,
            ZalroRelActionHandler(component.service.value as DocumentsRepository),
            StateReducer(),
            newsPublisher = EffectReducer(),
        ).also { addDisposable(it) }

        val lifecycleState = nodeLifecycle.createLifecycleState()

        lifecycleState.run {
            bind(feature.news to featureListener)
            bind(documentsListNewsObservable to documentsListListener)
            bind(documentsFiltersNewsObservable to documentsFiltersListener)
            bind(filterSelectorNewsObservable to filterSelectorListener)
        }
    }
}
