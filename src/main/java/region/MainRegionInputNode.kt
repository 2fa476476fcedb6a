/*
 * Runs the region input screen as a node. initFeature acquires the registration component and
 * builds a feature store; the store's actor uses the component's self-employed repository, and its
 * bootstrapper is given the initial state's isLoaded flag. initFeature then sends the store's
 * RegionResult news to the caller's consumer. bindView connects state to the view and view events
 * to the store, and also sends the same news to the view's own consumer, all for the view
 * lifecycle. The lateinit feature is set in initFeature, so that call must come before bindView.
 */
package region

import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.binder.Binders as ChatHelpers
import app.download.BuildParams
import app.model.BaseRib
import store.FeatureStore as ComposeConfig
import region.MainRegionNewsDispatcher as EventDispatcher
import com.badoo.mvicore.binder.using
import com.bumptech.glide.c_2
import region.RegionResult as News
import onboarding.region.RegionStateReducer as RegionEffectMapper
import onboarding.region.RegionInputActor
import onboarding.region.RegionScreenState
import onboarding.region.RegionStateUpdater as RegionStateReducer
import onboarding.region.RegionEffectMapper.Companion.passThrough as RegionWishToAction
import onboarding.region.RegionsLoader
import region.mapper.FeatureToViewMapper
import region.mapper.ViewToFeatureMapper
import regioninput.view.RegionsView
import ui.host.ChatEventSource as RegionsViewContract
import component.holder.ComponentHolder as RegistrationComponent
import ribhelpers.asStateConnection
import app.chat.util.getStateHolder

internal class MainRegionInputNode(
    buildParams: BuildParams,
    private val registrationComponentFactoryProvider: ComponentFactoryProvider,
    private val newsConsumer: NewsConsumer,
) : BaseRib(buildParams) {

    /**
     * Typed to RegionResult news, such as FoundRegion and RegionsListResult, which onNews passes
     * on unchanged.
     */
    private val newsListener: EventDispatcher<News> = EventDispatcher(this, MainRegionInputNode::onNews)
    private lateinit var feature: ComposeConfig

    override fun initFeature(nodeLifecycle: LifecycleRegistry) {
        // The lambda reads feature, which is assigned below, so it must not run before that
        // assignment.
        val initialState = node.getStateHolder(RegionScreenState(null))
            .b(RegionScreenState::class) { feature.state }

        val registrationComponent: RegistrationComponent =
            registrationComponentFactoryProvider
                .acquire(nodeLifecycle)

        feature = ComposeConfig(
            initialState = initialState,
            actor = RegionInputActor(registrationComponent.featureRouter.selfEmployedRepository),
            bootstrapper = RegionsLoader(initialState.isLoaded),
            reducer = RegionStateReducer(),
            newsPublisher = RegionEffectMapper(),
            wishToAction = RegionWishToAction,
        )
        registerFeature(feature)

        ChatHelpers.createLifecycleState(nodeLifecycle).bind(
            feature.news to newsListener
        )
    }

    private fun onNews(news: News) = newsConsumer.accept(news)

    override fun bindView(
        view: RegionsViewContract,
        viewLifecycle: LifecycleRegistry
    ) {
        c_2.L(view, viewLifecycle)

        val lifecycleBinder = ChatHelpers.createLifecycleState(viewLifecycle)
        lifecycleBinder.bind(asStateConnection(feature to view) using FeatureToViewMapper())
        lifecycleBinder.bind((view to feature) using ViewToFeatureMapper())
        // The cast throws ClassCastException if the view passed in is a different
        // RegionsViewContract implementation. Each news item reaches both this view's consumer and
        // newsListener.
        lifecycleBinder.bind(feature.news to (view as RegionsView).newsConsumer)
    }
}
