/*
 * Drives the service-check screen. On node creation it restores a PaymentState or seeds one from
 * the TransferRequest payload, then builds a FeatureStore whose news goes to a
 * ServiceCheckCommandConsumer for the node's lifetime. On view creation it wires the view both
 * ways for the view's lifetime: UI events map into the store, state maps into the view model, and
 * news also reaches the view. onNodeCreated must run first, since both methods use the lateinit
 * feature.
 */
package app.transfer

import androidx.lifecycle.LifecycleRegistry

import app.amount.EffectFactory
import app.amount.EffectToCommandMapper
import app.amount.IdentityAction
import app.amount.State as PaymentState
import app.amount.StateReducer
import bindings.Sources as Connections
import app.binder.Binders as ChatHelpers
import app.provider.ActivityProvider
import app.news.NewsConsumer
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.servicecheck.ui.ServiceCheckView
import app.servicecheck.ui.ServiceCheckView as ServiceCheckViewImpl
import app.chat.util.SavedStates
import store.FeatureStore as ComposeConfig
import app.ui4.StateToViewModelMapper
import app.ui4.UiEventMapper
import ui.host.ChatEventSource as RibView

class ServiceCheckRib(
    val buildParams: BuildParams,
    val ribNewsConsumer: NewsConsumer
): BaseRib(buildParams) {

    lateinit var feature: ComposeConfig

    val visibilityListener = ServiceCheckCommandConsumer(this)

    public override fun onNodeCreated(nodeLifecycle: LifecycleRegistry) {
        val node = nodeHolder.get() as ChildNode
        // A ClassCastException is thrown unless the builder was given a TransferRequest payload.
        val request = buildParams.payload as TransferRequest
        // The lambda reads the feature property assigned below, not the local, and the trailing
        // false is the seed value of the state's fifth field.
        val dependency = SavedStates.of(
            node,
            PaymentState(
                request.recurring,
                request.repeatCount,
                request.name,
                request.amount,
                false
            )
        ).b(PaymentState::class) { feature.state } as PaymentState
        val feature = ComposeConfig(
            initialState = dependency,
            wishToAction = IdentityAction,
            actor = EffectFactory(),
            reducer = StateReducer(),
            newsPublisher = EffectToCommandMapper()
        )

        manage(feature)
        this.feature = feature
        ChatHelpers.binder(nodeLifecycle).bind(this.feature.news to visibilityListener)
    }

    override fun onViewCreated(view: RibView, viewLifecycle: LifecycleRegistry) {
        val ribView = view as ServiceCheckView
        com.bumptech.glide.c_2.L(ribView, viewLifecycle)

        val binder = ChatHelpers.binder(viewLifecycle)
        binder.connect(
            Connections.connection(ribView to this.feature, UiEventMapper())
        )
        binder.connect(
            Connections.connection(
                this.feature to ribView,
                StateToViewModelMapper(ActivityProvider.contextOf(ribView))
            )
        )

        // While the view exists, each news item reaches both this consumer and visibilityListener.
        binder.bind(
          this.feature.news to (ribView as ServiceCheckViewImpl).newsConsumer
        )
    }

}
