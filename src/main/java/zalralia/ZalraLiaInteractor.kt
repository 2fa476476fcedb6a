/*
 * Drives the documents list node. onCreate builds a DocsStore from restored or initial state. It
 * binds the store's news and the external ListEvent stream to two ListEventRouter instances for
 * the node's lifecycle. onViewCreated, which relies on feature set in onCreate, connects state to
 * the view, view events to the store and news to the view, then starts the bootstrapper. Back
 * presses report pending work as news without consuming the press.
 */
package zalralia

import androidx.lifecycle.LifecycleRegistry
import bindings.Sources
import app.docs.DocsListView
import app.docs.DocsView
import app.docs.mapper.DocsUiEventMapper
import app.docs.mapper.DocsViewStateMapper
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.chat.util.SavedStates
import app.binder.Binders as ChatHelpers
import docs.flow.DocsActor
import docs.flow.DocsBootstrapper
import docs.flow.DocsNewsPublisher
import docs.flow.DocsReducer
import docs.flow.DocsState
import docs.flow.DocsStore
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import app.provider.ActivityProvider
import ui.host.ChatEventSource

internal class ZalraLiaInteractor(
    private val buildParams: BuildParams,
    val newsConsumer: Consumer<ZalraLiaNews>,
    private val actionsObservable: ObservableSource<ListEvent>
) : BaseRib(buildParams) {

    /**
     * Assigned in onCreate. Both onViewCreated and ListEventRouter read it, so reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var feature: DocsStore
    /**
     * Mode 0 forwards feature news to newsConsumer, and mode 1 maps incoming list actions to
     * feature actions.
     */
    private val featureListener = ListEventRouter(this, 0)
    private val actionsListener = ListEventRouter(this, 1)

    override fun onViewCreated(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        // The cast throws if the node's view is not a DocsView.
        val docsView = view as DocsView
        val binder = ChatHelpers.createLifecycleState(viewLifecycle)
        // State -> View
        binder.connect(
            Sources.using(
                feature to docsView,
                DocsViewStateMapper(ActivityProvider.from(docsView))
            )
        )

        // View -> Feature
        binder.connect(Sources.using(docsView to feature, DocsUiEventMapper()))

        // News -> View
        binder.bind(feature.news to docsView.actionHandler)

        // Runs on every view creation, after the state, event and news bindings above are
        // connected.
        feature.bootstrapper.start()
    }

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        // Restores saved state for this node, falling back to a DocsState built from the payload's
        // section and an empty list. buildParams.payload must be a Payload, or the cast throws.
        val stateStore = SavedStates.restore(
            nodeProvider.get() as ChildNode,
            DocsState((buildParams.payload as Payload).strategy, emptyList())
        )
        // The lambda reads feature, which is assigned only a few lines below, so it must not be
        // invoked before that assignment.
        val state = stateStore.get(DocsState::class) { feature.state } as DocsState
        val docsStore = DocsStore(
            state,
            DocsReducer(),
            DocsActor(),
            DocsNewsPublisher(),
            DocsBootstrapper(state.enabled)
        )

        addDisposable(docsStore)
        feature = docsStore

        // This binder follows the node lifecycle, unlike the view-lifecycle bindings made in
        // onViewCreated.
        val binder = ChatHelpers.createLifecycleState(nodeLifecycle)
        // News
        binder.bind(feature.news to featureListener)

        // Actions
        binder.bind(actionsObservable to actionsListener)
    }

    override fun handleBackPress(): Boolean {
        // Reports whether the node still has pending work as ProcessingChanged news to the outer
        // consumer.
        val processingChanged = ProcessingChanged(node.get().hasPendingWork())
        newsConsumer.accept(processingChanged)
        // Returning false leaves the back press unconsumed, so it falls through to the default
        // handling.
        return false
    }

}
