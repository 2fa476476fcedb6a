/*
 * Runs the notifications list screen. Feature init builds an MVI store from held state, a
 * profile-backed actor, a reducer and two mappers, then routes store news to the dashboard news
 * consumer for the node's lifetime. Attaching the view binds UI events into the store and store
 * output back to the listener, scoped to the view lifecycle. initFeature must run before bindView
 * or handleBackPress, because both read the lateinit feature.
 */
package app.dashboard.notifications

import androidx.lifecycle.LifecycleRegistry
import app.provider.ActivityProvider
import io.reactivex.Observable
import io.reactivex.functions.Consumer as ObservableCallback
import com.badoo.mvicore.binder.using
import app.bytes.ComponentFactoryProvider
import app.chat.util.createStateHolder
import app.download.BuildParams
import app.event2.ListNotificationsActor
import app.event2.LoadRequest
import app.event2.NotificationsAction
import app.event2.NotificationsEffect
import app.event2.NotificationResult
import app.event2.NotificationsState
import app.event2.ShowNotificationAction as NotificationEvent
import app.event2.ResultEffectMapper
import app.event2.StateReducer
import app.event2.UiEffectMapper
import app.event2.WishIdentity
import app.model.BaseRib
import app.model.ChildNode
import app.news.NewsConsumer
import app.notifications2.NotificationsListener
import app.store.FeatureStore as ComposeConfig
import app.binder.createBinder as createLifecycleState
import app.dashboard.notifications.NotificationEvent as DashboardHostLaunchNotificationNews
import loading.state.Loading as Progress
import profile.component.ProfileComponent
import notifications.NotificationItemMapper
import notifications.UiEventMapper
import ui.host.ChatEventSource

/**
 * Интерактор экрана с нетификациями
 */
internal class RibListNotificationsInteractor(
    buildParams: BuildParams,
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val ribNewsConsumer: NewsConsumer,
) : BaseRib(buildParams) {

    /**
     * Assigned only in initFeature; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: ComposeConfig<NotificationsState, NotificationsAction, NotificationsEffect, NotificationResult>

    override fun initFeature(nodeLifecycle: LifecycleRegistry) {
        super.initFeature(nodeLifecycle)
        val stateHolder = (node.get() as ChildNode).createStateHolder(NotificationsState(null))
        // The supplier lambda reads feature, which is assigned only further down, so it must not
        // be invoked before initFeature completes.
        val initialState = stateHolder.b(NotificationsState::class) { feature.state } as NotificationsState
        val repository = dashboardComponentFactoryProvider.acquire<ProfileComponent>(nodeLifecycle).getStore()
        // The unchecked cast makes the actor fit the store's function type, so a mismatch would
        // surface only when the store calls it.
        @Suppress("UNCHECKED_CAST")
        val actor = ListNotificationsActor(repository) as (NotificationsState, NotificationsAction) -> Observable<NotificationsEffect>
        // The bootstrap request depends on whether the held state is already marked loaded.
        val bootstrapper = LoadRequest(initialState.isLoaded)
        val reducer = StateReducer()
        val newsPublisher = UiEffectMapper()
        val postProcessor = ResultEffectMapper()
        val newFeature = ComposeConfig(
            initialState,
            bootstrapper,
            WishIdentity(),
            actor,
            reducer,
            postProcessor,
            newsPublisher,
        )
        // Registering the store as a disposable ties its release to this interactor's other
        // subscriptions.
        addDisposable(newFeature)
        feature = newFeature
        // Store news reaches newsHandler only while the node lifecycle is active.
        nodeLifecycle.createLifecycleState().bind(feature.news to newsHandler)
    }

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        // The view must implement NotificationsListener; otherwise this cast throws
        // ClassCastException.
        val listener = view as NotificationsListener
        com.bumptech.glide.c_2.L(listener, viewLifecycle)
        // Both bindings follow the view lifecycle, so they stop when the view is destroyed, while
        // the store, bound to the node, keeps running.
        viewLifecycle.createLifecycleState().apply {

            // Регистрируем внешний канал ввода событий UI
            bind(
                (listener to feature).using(UiEventMapper()),
            )

            // Регистрируем внешний канал вывода событий на UI
            bind(
                (feature to listener)
                    .using(NotificationItemMapper(ActivityProvider.contextOf(listener))),
            )
        }
    }

    override fun handleBackPress(): Boolean {
        // The back press is consumed only while the list load result is Progress. In that case a
        // DashboardHostNavigateBack news is also sent; otherwise false is returned.
        val isActivityInputBlocked = (feature.state as NotificationsState).listNotificationsLoadingResult is Progress
        if (isActivityInputBlocked) {
            ribNewsConsumer.accept(DashboardHostNavigateBack)
        }
        return isActivityInputBlocked
    }

    /**
     * Only news of the imported NotificationEvent type is handled: its notification is rewrapped
     * in the dashboard NotificationEvent and passed to the news consumer, and any other news is
     * dropped.
     */
    val newsHandler = ObservableCallback<Any> {
        when (it) {
            is NotificationEvent -> ribNewsConsumer.accept(DashboardHostLaunchNotificationNews(it.notification))
        }
    }
}
