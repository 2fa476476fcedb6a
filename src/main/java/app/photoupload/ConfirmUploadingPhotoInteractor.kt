/*
 * Runs the photo-confirmation screen on a NotificationRulesFeature. initFeature must come first,
 * because bindView reads the lateinit feature. initFeature builds the state from the
 * StrategyPayload and routes feature news to the callback. bindView then links feature state to
 * the view and view events back to the feature, recolors the system bars and starts the
 * bootstrapper.
 */
package app.photoupload

import androidx.lifecycle.LifecycleRegistry
import bindings.Sources
import app.photoupload.ConfirmUploadingPhotoNewsConsumer as EventDispatcher
import com.bumptech.glide.c_2
import notificationrules.NotificationRulesActor
import notificationrules.NotificationRulesBootstrapper
import notificationrules.NotificationRulesFeature
import notificationrules.NotificationRulesState
import app.upload.confirm.ConfirmUploadEventMapper
import app.upload.confirm.ConfirmUploadStateMapper
import app.feature3.FeatureGroup
import app.bytes.ComponentFactoryProvider
import app.di.ServiceLocator
import app.model.BaseRib
import app.model.ChildNode
import app.binder.Binders as ChatHelpers
import app.news.NewsConsumer
import app.download.BuildParams
import ui.host.ChatEventSource
import app.di3.ScopedInstance
import app.photoupload.ConfirmUploadingPhotoStateProvider as StateFactory
import app.chat.util.SavedStates as StoreProviders
import app.provider.ActivityProvider as ContextUtils

class ConfirmUploadingPhotoInteractor(
        private val buildParams: BuildParams,
        private val componentFactoryProvider: ComponentFactoryProvider,
        val ribNewsConsumer: NewsConsumer
) : BaseRib(buildParams) {

    private val callback = EventDispatcher(this, 9)

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        // Smart-casts the view to FeatureGroup, so any other ChatEventSource throws
        // ClassCastException here.
        view as FeatureGroup
        c_2.L(view, viewLifecycle)
        val binder = ChatHelpers.createLifecycleState(viewLifecycle)

        binder.bind(Sources.using(feature to view, ConfirmUploadStateMapper()))
        binder.bind(Sources.using(view to feature, ConfirmUploadEventMapper()))

        // If no activity is found, window is null and both saved colors fall back to 0, and
        // onDestroy later restores those values.
        val window = ContextUtils.findActivity(view)?.window
        val statusBarColor = window?.statusBarColor ?: 0
        val navigationBarColor = window?.navigationBarColor ?: 0

        viewLifecycle.addObserver(StatusBarObserver(
                window, view, window, statusBarColor, navigationBarColor))

        // Runs after both bindings are made, so the view is already bound when the bootstrapper
        // starts.
        feature.bootstrapper.start()
    }

    override fun initFeature(nodeLifecycle: LifecycleRegistry) {
        // Throws ClassCastException if the payload is not a StrategyPayload or the holder is not a
        // ChildNode. The default state holds the payload's strategy and an empty rule list.
        val storeProvider = StoreProviders.create(
                nodeHolder.get() as ChildNode,
                NotificationRulesState((buildParams.payload as StrategyPayload).strategy, emptyList()))
        val state = storeProvider.b(NotificationRulesState::class, StateFactory(this, 14)) as NotificationRulesState
        val component = componentFactoryProvider.acquire<ServiceLocator>(nodeLifecycle)
        // The bootstrapper is told whether the state already has rule elements, which is false for
        // the default empty list. addDisposable registers the feature.
        feature = NotificationRulesFeature(
                state,
                NotificationRulesActor(component.dependency.analyticsTracker()),
                NotificationRulesBootstrapper(state.ruleElements.isNotEmpty()))
                .apply { addDisposable(this) }

        val binder = ChatHelpers.createLifecycleState(nodeLifecycle)
        // News is bound to the node lifecycle, not the view lifecycle used in bindView.
        binder.bind(feature.news to callback)
    }

    lateinit var feature: NotificationRulesFeature
}
