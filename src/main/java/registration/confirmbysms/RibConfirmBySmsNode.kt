/*
 * Runs the confirm-by-SMS screen around a ConfirmBySmsStore. attach turns the payload's strategy
 * into an initial CodeInputState, lets the state holder supply a restored one, builds the store
 * and starts its bootstrapper. bindView then wires store state to the view, view events to the
 * store, and store news to a dispatcher around the view.
 */
package registration.confirmbysms

import app.provider.ActivityProvider
import androidx.lifecycle.LifecycleRegistry
import app.action.CodeInputState
import app.action.ConfirmBySmsActor
import app.action.ConfirmBySmsBootstrapper
import app.action.ConfirmBySmsReducer
import app.action.ConfirmBySmsStore
import app.action.NewsPublisher
import app.action.TimeoutState
import app.bytes.ComponentFactoryProvider
import app.chat.util.createStateHolder
import app.di3.ScopedInstance
import app.di4.ServiceHolder
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import registration.confirmbysms.ConfirmBySmsNewsConsumer as EventDispatcher
import app.ui2.ConfirmPhoneEventMapper
import app.ui2.ConfirmPhoneStateMapper
import app.binder.createBinder as createLifecycleState
import io.reactivex.disposables.Disposables
import component.holder.ComponentHolder
import zalrorel.DocumentsRepository
import app.news.NewsConsumer
import signing3.Payload
import sms.input.SmsInputRib
import sms.input.SmsInputView
import bindings.Sources
import ui.host.ChatEventSource
import ui.host.ChatEventSource as ViewAttacher

class RibConfirmBySmsNode(
    private val buildParams: BuildParams,
    private val registrationComponentFactoryProvider: ComponentFactoryProvider,
    val ribConfirmBySmsNewsConsumer: NewsConsumer,
) : BaseRib(buildParams) {
    /**
     * Set only in attach, so reading it earlier, as bindView or the state-holder lambda would,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var feature: ConfirmBySmsStore

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        com.bumptech.glide.c_2.L(view, viewLifecycle)

        // These bindings use the view lifecycle, unlike the subscription in attach, which uses the
        // node lifecycle.
        val e_ = createLifecycleState(viewLifecycle)

        // Store state flows to the view through ConfirmPhoneStateMapper, which needs the hosting
        // activity's resources.
        val stateConnection = Pair(feature, view)
        val resources = ActivityProvider.activityOf(view as ViewAttacher).resources
        e_.bindSource(Sources.connect(stateConnection, ConfirmPhoneStateMapper(resources)))

        // In the reverse direction, ConfirmPhoneEventMapper maps view events and feeds them into
        // the store.
        e_.bindSource(Sources.connect(Pair(view, feature), ConfirmPhoneEventMapper()))

        // Store news also reaches a dispatcher wrapping the view, cast to SmsInputRib; the cast
        // throws if the view is not one.
        e_.bindSubscription(Pair(feature.news, EventDispatcher(view as SmsInputRib, 15)))
    }

    private val eventListener = EventDispatcher(this, 14)

    override fun attach(nodeLifecycle: LifecycleRegistry) {
        val payload = buildParams.payload as Payload
        val localSc = nodeReference.get() as ChildNode

        // Only the two strategy types are handled: a phone confirmation starts with two default
        // timers, while document signing derives both timers from its own timeouts.
        val initialState = when (val confirmBySmsStrategy = payload.strategy) {
            is signing3.PhoneConfirmation -> PhoneConfirmation(
                confirmToken = confirmBySmsStrategy.confirmToken,
                phone = confirmBySmsStrategy.phone,
                codeTtlMs = confirmBySmsStrategy.codeTtlMs,
            ).let { CodeInputState(it, TimeoutState(), TimeoutState(), "", true, null, null) }
            is signing3.DocumentSigning -> DocumentSigning(
                subtitleRes = confirmBySmsStrategy.subtitleRes,
                documentId = confirmBySmsStrategy.documentId,
                documentHash = confirmBySmsStrategy.documentHash,
                phone = confirmBySmsStrategy.phone,
                userId = confirmBySmsStrategy.userId,
                codeTtlMs = confirmBySmsStrategy.codeTtlMs,
            ).let {
                // With codeSendingTimeout 60000 and the clock at 1000, the first timer ends at
                // 61000; a null signBlockedTimeout gives a default TimeoutState.
                CodeInputState(
                    it,
                    createTimer(confirmBySmsStrategy.codeSendingTimeout),
                    createTimer(confirmBySmsStrategy.signBlockedTimeout),
                    "",
                    true,
                    null,
                    null,
                )
            }
        }

        val stateHolder = localSc.createStateHolder(initialState)
        // The lambda reads feature, which is assigned further down; the cast result, not
        // initialState, seeds the store.
        val restoredState = stateHolder.b(CodeInputState::class) { feature.state } as CodeInputState

        val componentHolder = (registrationComponentFactoryProvider as ScopedInstance).acquire(nodeLifecycle) as ComponentHolder
        val dependency = componentHolder.dependency
        // The documents repository is reached through a chain of casts on the dependency, and each
        // cast throws if the type differs.
        val store = ConfirmBySmsStore(
            initialState = restoredState,
            reducer = ConfirmBySmsReducer(),
            actor = ConfirmBySmsActor(
                registrationRepository = componentHolder.featureRouter,
                zalroRelServiceRepository = ((dependency.component.scopedInstances.value as ScopedInstance)
                    .acquireWith(dependency.key) as ServiceHolder).service.value as DocumentsRepository,
                tracker = componentHolder.analyticsTracker,
            ),
            newsPublisher = NewsPublisher(),
            bootstrapper = ConfirmBySmsBootstrapper(buildParams.payload as Payload),
        )
        addDisposable(store)
        feature = store

        (createLifecycleState(nodeLifecycle)).run {
            // This subscription is made before start() below, so it already exists when the
            // bootstrapper begins.
            bindSubscription(Pair(feature.news, eventListener))
        }
        feature.bootstrapper.run { start() }
    }

    private companion object {

        // Without a delay the timer keeps its defaults; otherwise it ends delayMs after now.
        fun createTimer(delayMs: Long?) =
            if (delayMs == null) TimeoutState()
            else TimeoutState(Disposables.empty(), delayMs + System.currentTimeMillis())
    }
}
