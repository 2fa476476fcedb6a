/*
 * Drives the promo code input screen through a FeatureStore. onCreate restores or creates the
 * PromoState. It then builds the store from a reducer, an actor backed by the registration
 * component's repositories and analytics, and a news mapper. It also routes store news to
 * newsListener for the whole node lifetime. onViewCreated, which needs that store, wires store and
 * view both ways through mappers for the view's lifetime and also sends store news to the view's
 * callback.
 */
package app.promocode

import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.chat.util.createStateHolder
import component.holder.ComponentHolder as ScopedInstance
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.promocode.mapper.PromoCodeUiEventMapper
import app.promocode.mapper.PromoCodeViewStateMapper
import app.promocode2.ConditionalCompletable
import app.promocode2.PromoCodeEditTextState
import app.promocode2.PromoCodeInputActor
import app.promocode2.PromoMapper
import app.promocode2.PromoReducerEffectMapper
import app.promocode2.PromoState
import app.promocode2.PromoStateReducer
import app.state4.PromoCodeInputView
import app.state4.StateSet
import store.FeatureStore as ComposeConfig
import app.promocode.PromoCodeNewsConsumer as EventDispatcher
import bindings.Sources
import app.binder.Binders as ChatHelpers
import app.di3.ScopedInstance as ComponentHolder
import app.news.NewsConsumer
import ui.host.ChatEventSource
import ui.host.ChatEventSource as ViewAttacher
import app.provider.ActivityProvider

class PromoCodeInteractor(
    buildParams: BuildParams,
    val registrationComponentFactoryProvider: ComponentFactoryProvider,
    val newsConsumer: NewsConsumer
) : BaseRib(buildParams) {

    val newsListener = EventDispatcher(this, 18)

    /**
     * Assigned only in onCreate, so reading it earlier, as onViewCreated does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: ComposeConfig

    override fun onViewCreated(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        val promoView = view as StateSet
        com.bumptech.glide.c_2.L(promoView, viewLifecycle)
        // These bindings follow viewLifecycle, so a recreated view gets new connections to the
        // same store.
        with(ChatHelpers.createLifecycleState(viewLifecycle)) {
            connect(Sources.withTransformer(feature to promoView, PromoCodeViewStateMapper(ActivityProvider.contextOf(promoView as ViewAttacher))))
            connect(Sources.withTransformer(promoView to feature, PromoCodeUiEventMapper()))
            bind(feature.news to (promoView as PromoCodeInputView).callback)
        }
    }

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val childNode = nodeProvider.get() as ChildNode
        val stateHolder = createStateHolder(childNode, PromoState(null, PromoCodeEditTextState()))
        // The lambda reads feature, which is only assigned below, so invoking it before onCreate
        // finishes would throw.
        val initialState = stateHolder.b(PromoState::class) { feature.state } as PromoState
        // The component is acquired against nodeLifecycle, and its repositories and tracker feed
        // the actor.
        val registrationComponent = (registrationComponentFactoryProvider as ComponentHolder).acquire(nodeLifecycle) as ScopedInstance

        val reducer = PromoStateReducer()
        val actor = PromoCodeInputActor(
            selfEmployedServiceRepository = registrationComponent.dependency.selfEmployedRepository(),
            registrationRepository = registrationComponent.featureRouter,
            analyticsTracker = registrationComponent.analyticsTracker
        )
        val newsPublisher = PromoReducerEffectMapper()
        // The flag is true only when the restored state already has featuresToggle. A fresh
        // PromoState(null, ...) gives false.
        val bootstrapper = ConditionalCompletable(initialState.featuresToggle != null)

        val feature = ComposeConfig(
            initialState,
            bootstrapper,
            PromoMapper.identity,
            actor,
            reducer,
            newsPublisher = newsPublisher
        )
        // Registered as a disposable so the store is released with this interactor.
        addDisposable(feature)
        this.feature = feature

        // Bound to the node lifecycle, so news reaches newsListener even while no view exists.
        ChatHelpers.createLifecycleState(nodeLifecycle).bind(feature.news to newsListener)
    }
}
