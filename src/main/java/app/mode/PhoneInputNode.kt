/*
 * Wires the phone input screen to a registration feature store. attachLifecycle must run before
 * bindView, because it acquires the component holder, seeds the state with the profile phone and
 * creates feature. bindView then reads feature to connect state to the view, view events back to
 * the feature, and news to the button events. Feature news also goes to stateListener, bound on
 * the node lifecycle.
 */
package app.mode

import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.phonestate.PhoneStateMapper
import app.phonestate.UiEventToActionMapper
import app.registration.ActionHandler
import app.registration.EffectToActionMapper
import app.registration.EffectToResultMapper
import app.registration.State as RegistrationState
import app.registration.ResultPassthrough
import app.registration.StateReducer
import store.FeatureStore as ComposeConfig
import app.mode.PhoneInputNewsConsumer as EventDispatcher
import bindings.Sources
import app.binder.Binders as ChatHelpers
import component.holder.ComponentHolder
import app.pairs.ConnectionPairs as Connections
import app.news.NewsConsumer
import phone.input.PhoneInputRib
import phone.input.PhoneInputView
import app.chat.util.SavedStates as StateHolders
import ui.host.ChatEventSource

class PhoneInputNode(
    buildParams: BuildParams,
    private val registrationComponentFactoryProvider: ComponentFactoryProvider,
    val ribNewsConsumer: NewsConsumer
) : BaseRib(buildParams) {
    /**
     * Receives feature.news once attachLifecycle binds it.
     */
    private val stateListener =
        EventDispatcher(this, 16)

    /**
     * Reading this before attachLifecycle assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var feature: ComposeConfig

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        // The view must be a PhoneInputView, and further down a PhoneInputRib, or the casts throw.
        val phoneInputView = view as PhoneInputView
        com.bumptech.glide.c_2.L(phoneInputView, viewLifecycle)
        ChatHelpers.createLifecycleState(viewLifecycle).apply {
            // State flows from feature to view through PhoneStateMapper. The next binding turns UI
            // events into actions.
            bindConnection(
                Sources.using(
                    Connections.of(feature to phoneInputView),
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
        // The initial phone is the profile phone with every leading '+' removed, or empty if it is
        // null. For example, "+1234" becomes "1234".
        val phoneStore = StateHolders.of(
            node.get() as ChildNode,
            RegistrationState(
                componentHolder
                    .featureRouter.fetchProfile()
                    .phone
                    .orEmpty()
                    .trimStart('+'),
                null
            )
        )
        feature = ComposeConfig(
            (phoneStore.b(RegistrationState::class) {
                feature.state
            } as RegistrationState),
            null,
            ResultPassthrough.identity,
            ActionHandler(
                componentHolder.featureRouter,
                componentHolder.analyticsTracker
            ),
            StateReducer(),
            EffectToActionMapper(),
            EffectToResultMapper()
        ).also {
            // Hands the store to addDisposable as soon as it is built.
            addDisposable(it)
        }
        // Binding on nodeLifecycle ties the news-to-stateListener link to the node, not to the
        // view.
        ChatHelpers.createLifecycleState(nodeLifecycle).bind(
            (feature.news to stateListener)
        )
    }
}
