/*
 * Runs the password verification screen. setUpFeature must run before attachView. It builds the
 * feature from a node-bound state store. At start, the bootstrapper sends one RetryWish. The actor
 * is built from the account component's ssoService. The reducer, post-processor and news publisher
 * complete the feature. The feature's updates go to a news consumer for the node's lifetime.
 * attachView then wires the view both ways: view events go into the feature through
 * CancelReasonsMapper, and states come back through PasswordViewModelMapper. Feature updates also
 * go to the view's event binding.
 */
package app.password

import account.AccountComponent
import app.provider.ActivityProvider
import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import addressinput.FeatureProvider
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.nav2.PasswordVerificationRibView
import store.FeatureStore as BatchUpdate
import bindings.Sources
import app.reasons.CancelReasonsMapper
import app.chat.util.createStateHolder
import loading.state.LoadingSuccess
import app.news.NewsConsumer
import app.callbacks.PasswordActor
import app.callbacks.RetryWish
import app.callbacks.State as PasswordScreenState
import app.callbacks.UnknownState
import io.reactivex.Observable
import ui.host.ChatEventSource as AndroidRibView
import app.chat.util.SavedStates
import ui.host.PasswordNewsPublisher1

class PasswordInteractor(
    buildParams: BuildParams,
    private val accountComponentFactoryProvider: ComponentFactoryProvider,
    private val ribPasswordVerificationNewsConsumer: NewsConsumer,
) : BaseRib(
    buildParams = buildParams
) {

    /**
     * Built at construction, but it gets updates only after setUpFeature connects it.
     */
    private val stateListener = PasswordCheckNewsConsumer(this, ribPasswordVerificationNewsConsumer)

    /**
     * Set only in setUpFeature; reading it before then, as attachView does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: BatchUpdate

    override fun attachView(
        view: AndroidRibView,
        viewLifecycle: LifecycleRegistry,
    ) {
        com.bumptech.glide.c_2.L(view, viewLifecycle)
        val binder = viewLifecycle.createStateHolder()
        binder.bind(
            Sources.using(view to feature, CancelReasonsMapper(16))
        )
        // Feature state flows back to the view through PasswordViewModelMapper.
        binder.bind(
            Sources.using(
                feature to view,
                PasswordViewModelMapper(ActivityProvider.activityOf(view))
            )
        )
        // The cast requires the view to be a PasswordVerificationRibView; any other view throws
        // ClassCastException.
        binder.connect(
            feature.updates to (view as PasswordVerificationRibView).eventBinding
        )

        viewLifecycle.addObserver(androidx.navigation.a_2(view, 3))
    }

    override fun setUpFeature(nodeLifecycle: LifecycleRegistry) {

        // The node must be a ChildNode or the cast throws; a fixed PasswordScreenState is passed
        // along with it.
        val featureStore = SavedStates.stateStore(
            nodeHolder.requireNode() as ChildNode,
            PasswordScreenState("", LoadingSuccess(Unit), false, UnknownState.INSTANCE, 0)
        )
        // The result is cast back to PasswordScreenState, so the store must return that type for
        // this key.
        val initialState = featureStore.b(PasswordScreenState::class, FeatureProvider(this, 20)) as PasswordScreenState

        // A block kept from before (its end is stored) runs on when the screen opens again.
        val feature = BatchUpdate(
            initialState = initialState,
            bootstrapper = { Observable.just(RetryWish) },
            actor = PasswordActor(
                (accountComponentFactoryProvider.acquire<Any>(nodeLifecycle)
                        as AccountComponent
                        ).dependency.ssoService()
            ),
            reducer = PasswordCheckReducer(),
            postProcessor = PasswordCheckPostProcessor(),
            newsPublisher = PasswordNewsPublisher1(10)
        )
        // Registering the feature as a disposable ties its lifetime to this interactor's.
        addDisposable(feature)
        // Assigned before the connect below, which reads this.feature.
        this.feature = feature

        // Bound to nodeLifecycle, not the view lifecycle, so stateListener follows the node rather
        // than the view.
        nodeLifecycle
            .createStateHolder()
            .connect(
                this.feature.updates to stateListener
            )

    }
}
