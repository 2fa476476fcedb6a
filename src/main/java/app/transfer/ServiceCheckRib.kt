package app.transfer

import androidx.lifecycle.LifecycleRegistry

import app.amount.EffectFactory
import app.amount.EffectToCommandMapper
import app.amount.IdentityAction
import app.amount.PaymentState
import app.amount.StateReducer
import bindings.Sources as Connections
import app.binder.Binders as ChatHelpers
import app.callbacks.StateProvider
import app.compose.ComposeUtils
import app.news.NewsConsumer
import app.helpers.RibUtils
import app.download.BuildParams
import app.presentation.EventDispatcher
import app.model.BaseRib
import app.model.ChildNode
import app.servicecheck.ui.ServiceCheckView
import app.servicecheck.ui.ServiceCheckViewImpl
import app.chat.util.SavedStates
import store.FeatureStore as ComposeConfig
import app.ui4.StateToViewModelMapper
import app.ui4.UiEventMapper
import ui.host.ViewAttacher as AndroidRibView
import ui.host.ChatEventSource as RibView

class ServiceCheckRib(
    val buildParams: BuildParams,
    val ribNewsConsumer: NewsConsumer
): BaseRib(buildParams) {

    lateinit var feature: ComposeConfig

    val visibilityListener = EventDispatcher(this, 22)

    public override fun onNodeCreated(nodeLifecycle: LifecycleRegistry) {
        val node = nodeHolder.get() as ChildNode
        // The payload must be a TransferRequest, or this cast throws.
        val request = buildParams.payload as TransferRequest
        // The request fields seed PaymentState, and the last flag always starts as false.
        val dependency = SavedStates.of(
            node,
            PaymentState(
                request.recurring,
                request.repeatCount,
                request.name,
                request.amount,
                false
            )
        ).b(PaymentState::class, StateProvider(this, 9)) as PaymentState
        val feature = ComposeConfig(
            initialState = dependency,
            wishToAction = IdentityAction,
            actor = EffectFactory(),
            reducer = StateReducer(),
            newsPublisher = EffectToCommandMapper()
        )

        manage(feature)
        // onViewCreated reads feature, so the node has to be created before its view.
        this.feature = feature
        ChatHelpers.binder(nodeLifecycle).bind(this.feature.news to visibilityListener)
    }

    override fun onViewCreated(view: RibView, viewLifecycle: LifecycleRegistry) {
        val ribView = view as ServiceCheckView
        com.bumptech.glide.c_2.L(ribView, viewLifecycle)

        val binder = ChatHelpers.binder(viewLifecycle)
        // UI events reach the feature through UiEventMapper.
        binder.connect(
            Connections.connection(ribView to this.feature, UiEventMapper())
        )
        // Feature state flows back to the view as view models mapped with the view's context.
        binder.connect(
            Connections.connection(
                RibUtils.fromFeature(this.feature to ribView),
                StateToViewModelMapper(ComposeUtils.viewContext(ribView as AndroidRibView))
            )
        )

        // News goes both to visibilityListener and to the view's consumer. This cast requires a
        // ServiceCheckViewImpl.
        binder.bind(
          this.feature.news to (ribView as ServiceCheckViewImpl).newsConsumer
        )
    }

}
