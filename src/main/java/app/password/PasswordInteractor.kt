package app.password

import account.AccountComponent
import app.provider.ActivityProvider
import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.nav2.NavRouteA
import app.nav2.PasswordEvent
import app.nav2.PasswordVerificationRibView
import store.FeatureStore as BatchUpdate
import bindings.Sources
import app.chat.util.createStateHolder
import loading.state.LoadingSuccess
import app.news.NewsConsumer
import app.callbacks.PasswordActor
import app.callbacks.QuitState
import app.callbacks.RetryWish
import app.callbacks.State as PasswordScreenState
import app.callbacks.UnknownState
import app.binder.Binders as ChatHelpers
import io.reactivex.Observable
import ui.host.ChatEventSource

class PasswordInteractor(
    buildParams: BuildParams,
    private val accountComponentFactoryProvider: ComponentFactoryProvider,
    private val ribPasswordVerificationNewsConsumer: NewsConsumer,
) : BaseRib(
    buildParams = buildParams
) {

    private val stateListener = PasswordCheckNewsConsumer(this, ribPasswordVerificationNewsConsumer)

    /**
     * Assigned in onBuilt and read in bindView. Setup must run first, or the access throws.
     */
    lateinit var feature: BatchUpdate

    override fun bindView(
        view: ChatEventSource,
        viewLifecycle: LifecycleRegistry,
    ) {
        val passwordView = view as PasswordVerificationRibView
        // The bindings follow the view lifecycle, so they end when the view goes away.
        ChatHelpers.createLifecycleState(viewLifecycle).apply {
            // View events flow into the feature; "forgot password" goes to the parent instead.
            bindConnection(Sources.connect(passwordView to feature) { event: PasswordEvent -> wishOf(event) })
            bindConnection(Sources.connect(passwordView to stateListener) { event: PasswordEvent ->
                if (event is NavRouteA) QuitState.INSTANCE else null
            })
            // Feature state flows back to the view through the view model mapper.
            bindConnection(Sources.connect(feature to passwordView, PasswordViewModelMapper(ActivityProvider.contextOf(passwordView))))
            bind(feature.news to passwordView.eventBinding)
        }
    }

    override fun onBuilt(nodeLifecycle: LifecycleRegistry) {

        // Restores this node's saved state. If none is saved, it starts with an empty password, a
        // successful load, false, UnknownState and 0.
        val initialState = (nodeProvider.get() as ChildNode).createStateHolder(
            PasswordScreenState("", LoadingSuccess(Unit), false, UnknownState.INSTANCE, 0)
        ).b(PasswordScreenState::class) { feature.state } as PasswordScreenState

        // A block kept from before (its end is stored) runs on when the screen opens again.
        val feature = BatchUpdate(
            initialState = initialState,
            bootstrapper = { Observable.just(RetryWish) },
            actor = PasswordCheckActor(
                PasswordActor(
                    accountComponentFactoryProvider.acquire<AccountComponent>(nodeLifecycle).dependency.ssoService()
                )
            ),
            reducer = PasswordCheckReducer(),
            postProcessor = PasswordCheckPostProcessor(),
            newsPublisher = PasswordCheckNewsPublisher()
        )
        // The rib disposes of the feature, so it does not outlive the node.
        addDisposable(feature)
        this.feature = feature

        // Bound to the node lifecycle rather than the view, so stateListener keeps receiving
        // news while no view is attached.
        ChatHelpers.createLifecycleState(nodeLifecycle)
            .bind(this.feature.news to stateListener)

    }
}
