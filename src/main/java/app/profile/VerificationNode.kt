/*
 * Runs codeword verification: it builds a feature store from the payload's strategy and wires it
 * to the view and to the outward news path. onBuilt must run before onViewCreated, because the
 * view bindings read the lateinit feature that onBuilt sets. The strategy picks the request
 * source, and the state holder seeds an empty codeword with a zeroed timeout. The store gets an
 * actor backed by the SSO service, along with a reducer, a post-processor and a news publisher.
 * Store news and forgotten-codeword events both go to stateConsumer, and other view events are
 * mapped into the store.
 */
package app.profile

import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.a_2

import com.bumptech.glide.c_2

import account.AccountComponent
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
import store.FeatureStore as ComposeConfig
import app.timeout.PredicatePassFunction
import app.timeout.TimeoutState
import app.timeout.VerificationByCodewordActor
import app.timeout.VerificationReducer
import app.timeout.State as VerificationState
import app.timeout.CodewordViewEventMapper
import app.timeout.RestoreResendTimerWish
import app.timeout.VerificationNewsPublisher
import app.timeout.VerificationStateReducer
import app.verification.CodewordViewStateMapper
import bindings.Sources
import app.binder.Binders as ChatHelpers
import app.news.NewsConsumer
import io.reactivex.Observable
import ribs.verification.CodewordForgotten
import ribs.verification.CodewordViewEvent
import ribs.verification.VerificationByCodewordView
import ui.host.ChatEventSource

class VerificationNode(
    val buildParams: BuildParams,
    val accountComponentFactoryProvider: ComponentFactoryProvider,
    val verificationByCodewordNewsConsumer: NewsConsumer,
) : BaseRib(buildParams) {
    lateinit var feature: ComposeConfig
    val stateConsumer = VerificationNewsConsumer(this)
    override fun onViewCreated(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        // The view must be a VerificationByCodewordView, or this cast throws.
        val verificationView = view as VerificationByCodewordView
        c_2.L(verificationView, viewLifecycle)
        ChatHelpers.createLifecycleState(viewLifecycle).apply {
            bindConnection(Sources.connect(feature to verificationView, CodewordViewStateMapper(ActivityProvider.contextOf(verificationView))))
            bindConnection(Sources.connect(verificationView to feature, CodewordViewEventMapper))
            // A forgotten codeword is the parent's: it goes to the news consumer, not the feature.
            bindConnection(Sources.connect(verificationView to stateConsumer) { event: CodewordViewEvent -> event as? CodewordForgotten })
        }
        viewLifecycle.addObserver(a_2(verificationView, 4))
    }

    override fun onBuilt(nodeLifecycle: LifecycleRegistry) {
        val childNode = (nodeProvider.get() as ChildNode)
        // A ProfilePayload gives a ProfileHolder, and a ProfileFlagPayload gives a ProfileWithFlag
        // that keeps its enabled flag. Any other strategy throws IllegalArgumentException naming
        // its class, so a new strategy type needs a branch here. The payload itself must be a
        // StrategyPayload, or the cast throws.
        val request: RequestSource = when (val strategy = (buildParams.payload as StrategyPayload).strategy) {
            is ProfilePayload -> ProfileHolder(strategy.toDomain())
            is ProfileFlagPayload -> ProfileWithFlag(strategy.toDomain(), strategy.enabled)
            else -> throw IllegalArgumentException("No codeword strategy for ${strategy::class.java.name}")
        }
        // The default state holds the request, an empty string, a null third field and a timeout
        // with null and zero for both numbers. The lambda reads feature.state, which is only
        // assigned further down.
        val state = childNode.createStateHolder(
            VerificationState(
                request,
                "",
                null,
                TimeoutState(null, 0L, 0L)
            )
        ).b(VerificationState::class) { feature.state } as VerificationState
        // The actor takes its SSO service from an account component acquired against this node's
        // lifecycle.
        val verificationFeature = ComposeConfig(
            state,
            // A block kept from before (its end is stored) runs on when the screen opens again.
            bootstrapper = { Observable.just(RestoreResendTimerWish) },
            actor = VerificationByCodewordActor(
                accountComponentFactoryProvider.acquire<AccountComponent>(nodeLifecycle).dependency.ssoService()
            ),
            reducer = VerificationStateReducer(),
            postProcessor = VerificationReducer(),
            newsPublisher = VerificationNewsPublisher(),
            wishToAction = PredicatePassFunction.PASS_THROUGH
        )
        // The store is added to the node's disposables before it is stored in feature and bound.
        addDisposable(verificationFeature)
        feature = verificationFeature
        // Store news is bound for the node lifecycle rather than the view lifecycle, so it keeps
        // reaching stateConsumer while no view exists.
        ChatHelpers.createLifecycleState(nodeLifecycle)
            .bind(feature.news to stateConsumer)
    }
}
