package app.password

import account.AccountComponent
import app.provider.ActivityProvider
import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.di3.ScopedInstance
import app.documents4.FeatureProvider
import app.download.BuildParams
import app.filters.FilterUtils
import app.model.BaseRib
import app.model.ChildNode
import app.nav2.NavTarget
import app.nav2.PasswordVerificationRibView
import app.presentation.EventDispatcher
import store.FeatureStore as BatchUpdate
import app.search.EmptyOrJustSupplier
import ui.auth.mapper.AuthStateMapper
import bindings.Sources
import cancelreasons.CancelReasonsMapper
import app.chat.util.createStateHolder
import loading.state.LoadingSuccess
import app.news.NewsConsumer
import app.callbacks.PasswordActor
import app.callbacks.PasswordScreenState
import app.callbacks.UnknownState
import cd.StateReducer
import ui.host.ViewAttacher as AndroidRibView
import app.chat.util.SavedStates
import ui.host.PasswordNewsPublisher1

class PasswordInteractor(
    buildParams: BuildParams,
    private val accountComponentFactoryProvider: ComponentFactoryProvider,
    private val ribPasswordVerificationNewsConsumer: NewsConsumer,
) : BaseRib(
    buildParams = buildParams
) {

    private val stateListener = EventDispatcher(this, 16)

    /**
     * Assigned in setUpFeature and read in attachView. Setup must run first, or the access throws.
     */
    private lateinit var feature: BatchUpdate

    override fun attachView(
        view: PasswordVerificationRibView,
        viewLifecycle: LifecycleRegistry,
    ) {
        com.bumptech.glide.c_2.L(view, viewLifecycle)
        // The bindings follow the view lifecycle, so they end when the view goes away.
        val binder = viewLifecycle.createStateHolder()
        // View events flow into the feature, mapped by CancelReasonsMapper.
        binder.bind(
            Sources.using(view to feature, CancelReasonsMapper(16))
        )
        // Feature state flows back to the view through AuthStateMapper.
        binder.bind(
            Sources.using(
                FilterUtils.asSourcePair(feature to view),
                AuthStateMapper(ActivityProvider.activityOf(view as AndroidRibView), 4)
            )
        )
        binder.connect(
            feature.updates to (view as NavTarget).eventBinding
        )

        viewLifecycle.addObserver(androidx.navigation.a_2(view, 3))
    }

    override fun setUpFeature(nodeLifecycle: LifecycleRegistry) {

        // Restores this node's saved state. If none is saved, it starts with an empty password, a
        // successful load, false, UnknownState and 0.
        val featureStore = SavedStates.stateStore(
            nodeHolder.requireNode() as ChildNode,
            PasswordScreenState("", LoadingSuccess(Unit), false, UnknownState, 0)
        )
        val initialState = featureStore.b(PasswordScreenState::class, FeatureProvider(this, 20))

        // The bootstrapper's input comes from the restored state's enabled flag.
        val feature = BatchUpdate(
            initialState = initialState,
            bootstrapper = EmptyOrJustSupplier(initialState.enabled, 1),
            actor = PasswordActor(
                sso = ((accountComponentFactoryProvider as ScopedInstance).acquire(nodeLifecycle)
                        as AccountComponent
                        ).getApiClient()
            ),
            reducer = StateReducer(12),
            newsPublisher = PasswordNewsPublisher1(10)
        )
        // The rib disposes of the feature, so it does not outlive the node.
        addDisposable(feature)
        this.feature = feature

        // Bound to the node lifecycle rather than the view, so stateListener keeps receiving
        // updates while no view is attached.
        nodeLifecycle
            .createStateHolder()
            .connect(
                this.feature.updates to stateListener
            )

    }
}
