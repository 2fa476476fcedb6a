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
import io.reactivex.functions.Consumer as NewsConsumer
import app.binder.Binders as ChatHelpers
import app.observable.ActionsObservable
import app.store.FeatureStore
import ui.host.ChatEventSource
import app.gallevia.GalleViaStateMapper
import app.gallevia.UiEventActionMapper
import app.messaging.RootDependencyProvider
import bindings.Sources
import app.receipt.ReceiptView
import rib.RibUtils
import app.chat.util.createStateHolder
import views.ViewUtils

internal class MelbeRexNode(
        private val buildParams: BuildParams,
        private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
        val ribNewsConsumer: NewsConsumer<MelbeRexState>,
        private val actionsObservable: ActionsObservable
) : BaseRib(buildParams) {

    val stateConsumer = StateConsumer(this)

    val featureConsumer = FeatureConsumer(this)

    /**
     * Assigned in attachLifecycle; bindView and FeatureConsumer read it, so they throw if they run
     * first.
     */
    lateinit var feature: FeatureStore<ViewerState, ViewerEvent, ViewerResult, UiEvent>

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {

        // The view must be a ReceiptBaseView, and later also a ReceiptView; any other view throws
        // ClassCastException.
        view as ReceiptBaseView

        com.bumptech.glide.c_2.L(view, viewLifecycle)

        val states = ChatHelpers.createLifecycleState(viewLifecycle)

        // UI events go to the feature and its output comes back to the view, both tied to the view
        // lifecycle.
        states.bindConnection(Sources.connect(view to feature, UiEventActionMapper()))

        states.bindConnection(Sources.connect(RibUtils.wrap(feature to view),
                GalleViaStateMapper(ViewUtils.rootActivityProvider(view))))

        states.bind(feature.state to (view as ReceiptView).stateConsumer)
    }

    override fun attachLifecycle(nodeLifecycle: LifecycleRegistry) {

        val dependencyProvider = nodeReference.get() as ChildNode

        // The payload must be an EncryptedReceiptState, and its link becomes the initial content.
        val content = (buildParams.payload as EncryptedReceiptState).encryptedReceiptLink

        val viewModelProvider = createStateHolder(dependencyProvider,
                ViewerState(content, null)
        )

        val messageDispatcher = RootDependencyProvider<ViewerState>(this, 10)
        val state = viewModelProvider.b(ViewerState::class, messageDispatcher)
        val profileComponent = dashboardComponentFactoryProvider.acquire(nodeLifecycle)
                as ProfileComponent
        val commandTransformer = MelbeRexActor(profileComponent.getStore())

        // This must be assigned before the bindings below, because FeatureConsumer reads feature
        // whenever an event arrives.
        feature = FeatureStore(
                initialState = state,
                bootstrapper = RegistrationCheckAction(state.checkRequired),
                actor = commandTransformer,
                reducer = StateReducer(),
                newsPublisher = EffectToCommandMapper(),
                postProcessor = EffectToActionMapper()
        )

        addDisposable(feature)

        // These bindings use nodeLifecycle rather than the view lifecycle.
        ChatHelpers.createLifecycleState(nodeLifecycle).apply {
            bind(feature.state to stateConsumer)
            bind(actionsObservable to featureConsumer)
        }
    }
}
