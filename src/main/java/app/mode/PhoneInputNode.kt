package app.mode

import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.phonestate.PhoneStateMapper
import app.phonestate.UiEventToActionMapper
import app.presentation.LifecycleBinder
import app.registration.ActionHandler
import app.registration.EffectToActionMapper
import app.registration.EffectToResultMapper
import app.registration.RegistrationState
import app.registration.ResultPassthrough
import app.registration.StateReducer
import store.FeatureStore as ComposeConfig
import app.ui.events.EventDispatcher
import bindings.Sources
import app.binder.Binders as ChatHelpers
import component.holder.ComponentHolder
import connection.Connections
import app.news.NewsConsumer
import phone.input.PhoneInputRib
import phone.input.PhoneInputView
import state.StateHolders
import ui.host.ChatEventSource

class PhoneInputNode(
    buildParams: BuildParams,
    private val registrationComponentFactoryProvider: ComponentFactoryProvider,
    private val ribNewsConsumer: NewsConsumer
) : BaseRib(buildParams) {
    private val stateListener =
        EventDispatcher(this, 16)

    /**
     * Set in attachLifecycle and read in bindView, so the node lifecycle must attach before the
     * view binds; otherwise lateinit access throws.
     */
    lateinit var feature: ComposeConfig

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        // The view must be both a PhoneInputView and a PhoneInputRib; any other view fails the
        // cast.
        val phoneInputView = view as PhoneInputView
        LifecycleBinder.attach(phoneInputView, viewLifecycle)
        ChatHelpers.createLifecycleState(viewLifecycle).apply {
            // Feature state flows to the view through PhoneStateMapper, and view events flow back
            // through UiEventToActionMapper.
            bindConnection(
                Sources.using(
                    Connections.adapt(feature to phoneInputView),
                    PhoneStateMapper()
                )
            )
            bindConnection(
                Sources.using(
                    phoneInputView to feature,
                    UiEventToActionMapper()
                )
            )
            bind(
                (feature.news to (phoneInputView as PhoneInputRib).buttonEvents)
            )
        }
    }

    override fun attachLifecycle(nodeLifecycle: LifecycleRegistry) {
        val componentHolder = registrationComponentFactoryProvider.acquire(
            nodeLifecycle
        ) as ComponentHolder
        // A missing phone becomes an empty string, and leading '+' signs are stripped, e.g.
        // "+15551234" becomes "15551234".
        val phoneStore = StateHolders.createStateHolder(
            node.get() as ChildNode,
            RegistrationState(
                componentHolder
                    .getFeatureRouter().loadUserInfo()
                    .phone
                    .orEmpty()
                    .trimStart('+'),
                null
            )
        )
        feature = ComposeConfig(
            (phoneStore.restoreState(RegistrationState::class) { state ->
                Unit
            } as RegistrationState),
            null,
            ResultPassthrough.identity,
            ActionHandler(
                componentHolder.getFeatureRouter(),
                componentHolder.getAnalyticsTracker()
            ),
            StateReducer(),
            EffectToActionMapper(),
            EffectToResultMapper()
        ).also {
            // Registered with the node so the feature is released along with it.
            addDisposable(it)
        }
        // Bound to the node lifecycle, so stateListener receives news even while no view is bound.
        ChatHelpers.createLifecycleState(nodeLifecycle).bind(
            (feature.news to stateListener)
        )
    }
}
