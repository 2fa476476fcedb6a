/*
 * Builds and wires the region input feature when the node is created. It seeds a state holder and
 * assembles a FeatureStore from the region input actor, reducer and relay. It then binds three
 * streams to three consumers for the node lifecycle: the feature's news, the main screen's news
 * and the search sheet's news.
 */
package app.region.input

import store.FeatureStore as ComposeConfig
import androidx.lifecycle.LifecycleRegistry
import app.news.NewsConsumer
import component.holder.ComponentHolder as ScreenNode
import app.model.BaseRib
import app.model.ChildNode
import app.chat.util.createStateHolder
import app.bytes.ComponentFactoryProvider
import tw.RegionInputAction
import tw.RegionInputActor
import tw.RegionInputReducer
import tw.RegionInputRelay
import tw.RegionInputState
import tw.RegionInputWishToAction
import app.backstack.Backstack
import app.relay.ActionsRibNews
import app.binder.createBinder as createLifecycleBinder
import app.download.BuildParams
import app.observable.ActionsObservable

class RegionInputNode(
    val backstack: Backstack,
    mainRegionInputScreenNewsObservable: ActionsRibNews,
    searchRegionInputScreenNewsObservable: ActionsRibNews,
    val newsConsumer: NewsConsumer,
    val buildParams: BuildParams,
    val registrationComponentFactoryProvider: ComponentFactoryProvider,
) : BaseRib(
    buildParams = buildParams,
) {
    val mainRegionInputScreenNewsObservable: ActionsObservable = mainRegionInputScreenNewsObservable
    val searchRegionInputScreenNewsObservable: ActionsObservable = searchRegionInputScreenNewsObservable
    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: ComposeConfig
    val featureEventConsumer: NewsConsumer =
        RegionInputNewsConsumer(this)
    val routingEventConsumer: NewsConsumer =
        RegionInputNewsConsumer2(
            this
        )

    val popupEventConsumer: NewsConsumer =
        RegionInputNewsConsumer3(
            this
        )

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val state = createStateHolder(nodeReference.current() as ChildNode, RegionInputState())
        // The lambda reads feature, which is assigned only after the store is built below, so the
        // lambda must not run before that assignment.
        val stateHolder = state.b(RegionInputState::class) { feature.state } as RegionInputState
        val screenNode = registrationComponentFactoryProvider
            .acquire<ScreenNode>(nodeLifecycle)

        // The actor gets its repository from the ScreenNode acquired for this lifecycle.
        val config = ComposeConfig(
            initialState = stateHolder,
            wishToAction = RegionInputWishToAction,
            actor = RegionInputActor(screenNode.featureRouter.selfEmployedRepository),
            reducer = RegionInputReducer(),
            newsPublisher = RegionInputRelay(),
        )
        manage(config)
        feature = config

        // The bindings are made after feature is assigned, so the consumers that reach feature
        // never see it unset; all three end with nodeLifecycle.
        val binder = createLifecycleBinder(nodeLifecycle)
        binder.bind(feature.news to featureEventConsumer)
        binder.bind(mainRegionInputScreenNewsObservable to routingEventConsumer)
        binder.bind(searchRegionInputScreenNewsObservable to popupEventConsumer)
    }
}
