package app.profile

import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.a_2

import com.bumptech.glide.c_2

import account.AccountComponent
import actions2.ReducerRouter
import app.provider.ActivityProvider
import app.bytes.ComponentFactoryProvider
import app.chat.util.createStateHolder
import app.di3.ScopedInstance
import app.download.BuildParams
import app.events.RequestSource
import app.model.BaseRib
import app.model.ChildNode
import app.model2.ProfileFlagPayload
import app.model2.ProfilePayload
import app.model2.StrategyPayload
import app.presentation.EventDispatcher
import store.FeatureStore as ComposeConfig
import app.timeout.PredicatePassFunction
import app.timeout.TimeoutState
import app.timeout.VerificationByCodewordActor
import app.timeout.VerificationReducer
import app.timeout.VerificationState
import app.verification.CodewordViewStateMapper
import bindings.Sources
import app.binder.Binders as ChatHelpers
import app.news.NewsConsumer
import mappers.CancelReasonsMapper
import cd.StateReducer
import ribs.verification.VerificationByCodewordView
import suppliers.StateSupplier
import ui.host.ViewAttacher as AndroidRibView
import ui.host.ChatEventSource

class VerificationNode(
    val buildParams: BuildParams,
    val accountComponentFactoryProvider: ComponentFactoryProvider,
    val verificationByCodewordNewsConsumer: NewsConsumer,
) : BaseRib(buildParams) {
    /**
     * Assigned in onBuilt and read in onViewCreated, so accessing it before the node is built
     * throws.
     */
    lateinit var feature: ComposeConfig
    val stateConsumer = EventDispatcher(this, argCount = 18)
    override fun onViewCreated(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        val verificationView = view as VerificationByCodewordView
        c_2.L(verificationView, viewLifecycle)
        ChatHelpers.createLifecycleState(viewLifecycle).apply {
            // Feature state flows to the view through the mapper, and view events flow back into
            // the feature.
            bindConnection(Sources.connect(feature to verificationView, CodewordViewStateMapper(ActivityProvider.contextOf(verificationView as AndroidRibView))))
            bindConnection(Sources.connect(verificationView to feature, CancelReasonsMapper(17)))
        }
        viewLifecycle.addObserver(a_2(verificationView, 4))
    }

    override fun onBuilt(nodeLifecycle: LifecycleRegistry) {
        val childNode = (nodeProvider.get() as ChildNode)
        // The payload must be a StrategyPayload, or the cast throws; each strategy kind becomes
        // its own request type.
        val request: RequestSource = when (val strategy = (buildParams.payload as StrategyPayload).strategy) {
            is ProfilePayload -> ProfileHolder(strategy.toDomain())
            is ProfileFlagPayload -> ProfileWithFlag(strategy.toDomain(), strategy.enabled)
        }
        // Starts from the resolved request, an empty string, null and a TimeoutState with both
        // longs at zero.
        val state = childNode.createStateHolder(
            VerificationState(
                request,
                "",
                null,
                TimeoutState(null, 0L, 0L)
            )
        ).b(VerificationState::class, StateSupplier(this, 22)) as VerificationState
        // The actor takes its API client from an account component acquired against this node's
        // lifecycle; the provider must be a ScopedInstance.
        val verificationFeature = ComposeConfig(
            state,
            actor = VerificationByCodewordActor(
                ((accountComponentFactoryProvider as ScopedInstance).acquire(nodeLifecycle) as AccountComponent).getApiClient()
            ),
            reducer = StateReducer(14),
            postProcessor = VerificationReducer(),
            newsPublisher = ReducerRouter(13),
            timeoutPredicate = PredicatePassFunction.PASS_THROUGH
        )
        addDisposable(verificationFeature)
        // Set before news is bound below and before any view binding reads it.
        feature = verificationFeature
        ChatHelpers.createLifecycleState(nodeLifecycle)
            .bind(feature.news to stateConsumer)
    }
}
