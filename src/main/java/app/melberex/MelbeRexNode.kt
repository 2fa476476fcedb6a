/*
 * Runs the receipt viewer logic for one node. attachLifecycle reads the encrypted receipt link
 * from the build payload, builds a FeatureStore from the resolved state, and binds its news and
 * incoming actions for the node lifecycle. bindView then wires the view's events into the feature
 * and the feature's states back to the view. feature is shared by both, so attachLifecycle must
 * run before bindView.
 */
package app.melberex

import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.outcome.EffectToActionMapper
import app.outcome.EffectToCommandMapper
import app.outcome.RegistrationCheckAction
import app.outcome.StateReducer
import app.outcome.MelbeRexActor
import app.outcome.ViewerState
import profile.component.ProfileComponent
import app.receipt.ReceiptBaseView
import app.news.NewsConsumer
import app.binder.Binders as ChatHelpers
import app.observable.ActionsObservable
import app.store.FeatureStore
import ui.host.ChatEventSource
import app.gallevia.GalleViaStateMapper
import app.gallevia.UiEventActionMapper
import app.outcome.ReceiptAction as ViewerEvent
import bindings.Sources
import app.receipt.ReceiptView
import app.outcome.ChecksAction as ViewerResult
import app.chat.util.createStateHolder
import app.outcome.Outcome as UiEvent
import app.provider.ActivityProvider
import io.reactivex.Observable

internal class MelbeRexNode(
        private val buildParams: BuildParams,
        private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
        val ribNewsConsumer: NewsConsumer,
        private val actionsObservable: ActionsObservable
) : BaseRib(buildParams) {

    val stateConsumer = StateConsumer(this)

    val featureConsumer = FeatureConsumer(this)

    /**
     * Assigned only in attachLifecycle; any read before that throws, including the bindings and
     * lambda that use it.
     */
    lateinit var feature: FeatureStore<ViewerState, ViewerEvent, ViewerResult, UiEvent>

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {

        // Throws ClassCastException for any other view type; the cast also smart-casts view for
        // the lines below.
        view as ReceiptBaseView

        com.bumptech.glide.c_2.L(view, viewLifecycle)

        val states = ChatHelpers.createLifecycleState(viewLifecycle)

        // View events become feature actions through UiEventActionMapper, and feature states are
        // mapped with the view's context before reaching the view, both for the view lifecycle
        // only.
        states.bindConnection(Sources.connect(view to feature, UiEventActionMapper()))

        states.bindConnection(Sources.connect(feature to view,
                GalleViaStateMapper(ActivityProvider.contextOf(view))))

        // A second cast; a ReceiptBaseView that isn't a ReceiptView fails here.
        states.bind(feature to (view as ReceiptView).stateConsumer)
    }

    override fun attachLifecycle(nodeLifecycle: LifecycleRegistry) {

        val dependencyProvider = node.get() as ChildNode

        // Throws ClassCastException unless the build payload is an EncryptedReceiptState.
        val content = (buildParams.payload as EncryptedReceiptState).encryptedReceiptLink

        val viewModelProvider = createStateHolder(dependencyProvider,
                ViewerState(content, null)
        )

        // feature is not assigned yet; the lambda reads feature.state only when invoked.
        val messageDispatcher = { feature.state }
        val state = viewModelProvider.b(ViewerState::class, messageDispatcher) as ViewerState
        val profileComponent = dashboardComponentFactoryProvider.acquire(nodeLifecycle)
                as ProfileComponent
        val commandTransformer = MelbeRexActor(profileComponent.getStore())

        // The bootstrapper gets the resolved state's enabled flag; the casts only retype the actor
        // and mappers to the signatures FeatureStore expects.
        feature = FeatureStore(
                initialState = state,
                bootstrapper = RegistrationCheckAction(state.enabled),
                actor = commandTransformer as (ViewerState, ViewerEvent) -> Observable<ViewerResult>,
                reducer = StateReducer(),
                newsPublisher = EffectToCommandMapper() as (ViewerEvent, ViewerResult, ViewerState) -> UiEvent?,
                postProcessor = EffectToActionMapper() as (ViewerEvent, ViewerResult, ViewerState) -> ViewerEvent?
        )

        addDisposable(feature)

        // News flows through StateConsumer to ribNewsConsumer, and incoming actions through
        // FeatureConsumer into feature, for the node lifecycle.
        ChatHelpers.createLifecycleState(nodeLifecycle).apply {
            bind(feature.news to stateConsumer)
            bind(actionsObservable to featureConsumer)
        }
    }
}
