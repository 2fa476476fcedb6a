package app.dashboard.notifications

import androidx.lifecycle.LifecycleRegistry
import app.activity.viewContext
import app.binder.ObservableCallback
import com.badoo.mvicore.binder.using
import app.bytes.ComponentFactoryProvider
import app.chat.util.createStateHolder
import app.download.BuildParams
import app.event2.ListNotificationsActor
import app.event2.LoadRequest
import app.event2.NotificationsState
import app.event2.ResultEffectMapper
import app.event2.StateReducer
import app.event2.UiEffectMapper
import app.event2.WishIdentity
import app.lambdas.IntSlotLambda
import app.model.BaseRib
import app.model.ChildNode
import app.news.NewsConsumer
import app.notifications2.NotificationsListener
import app.sources.transformPair
import store.FeatureStore as ComposeConfig
import app.binder.createBinder as createLifecycleState
import loading.state.Progress
import notifications.NotificationItemMapper
import notifications.UiEventMapper
import ui.host.ChatEventSource

/**
 * Интерактор экрана с нетификациями
 */
class RibListNotificationsInteractor(
    buildParams: BuildParams,
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val ribNewsConsumer: NewsConsumer,
) : BaseRib(buildParams) {

    /**
     * Set in bindFeature. Calling attachView or handleBackPress before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: ComposeConfig

    override fun bindFeature(nodeLifecycle: LifecycleRegistry) {
        // The base binding runs first, before this node builds its own feature.
        super.bindFeature(nodeLifecycle)
        // NotificationsState(null) is the default when nothing was saved for this node.
        val stateHolder = (node() as ChildNode).createStateHolder(NotificationsState(null))
        val initialState = stateHolder.b(NotificationsState::class, IntSlotLambda(this, 16)) as NotificationsState
        val repository = dashboardComponentFactoryProvider.findRootDependency(nodeLifecycle).store
        val actor = ListNotificationsActor(repository)
        val bootstrapper = LoadRequest(initialState.isLoaded)
        val reducer = StateReducer()
        val newsPublisher = UiEffectMapper()
        val postProcessor = ResultEffectMapper()
        val newFeature = ComposeConfig(
            initialState,
            bootstrapper,
            WishIdentity,
            actor,
            reducer,
            postProcessor,
            newsPublisher,
        )
        // Ties the feature's disposal to this interactor, so its subscriptions do not outlive the
        // node.
        manageDisposable(newFeature)
        // Assigned only after the feature is fully built, so attachView always sees a complete
        // store.
        feature = newFeature
        // News is bound to the node lifecycle, not the view, so navigation events still arrive
        // while no view is attached.
        nodeLifecycle.createLifecycleState().connect(feature.news to newsHandler)
    }

    override fun attachView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        // The view must implement NotificationsListener, or this cast throws ClassCastException.
        val listener = view as NotificationsListener
        com.bumptech.glide.c_2.L(listener, viewLifecycle)
        // Both channels are bound to the view lifecycle and end when the view is destroyed, while
        // the feature lives on.
        viewLifecycle.createLifecycleState().apply {

            // Регистрируем внешний канал ввода событий UI
            bind(
                (listener to feature).using(UiEventMapper()),
            )

            // Регистрируем внешний канал вывода событий на UI
            bind(
                transformPair(feature to listener)
                    .using(NotificationItemMapper(listener.viewContext())),
            )
        }
    }

    override fun handleBackPress(): Boolean {
        // Reads the current state at the moment of the press. Only a Progress result counts as
        // loading.
        val isActivityInputBlocked = (feature.state as NotificationsState).listLoadingResult is Progress
        // During loading the press is consumed and back navigation is sent to the host. Otherwise
        // false is returned and nothing is sent.
        if (isActivityInputBlocked) {
            ribNewsConsumer.accept(DashboardHostNavigateBack)
        }
        return isActivityInputBlocked
    }

    val newsHandler = ObservableCallback<Any> {
        // Only NotificationEvent is forwarded. Other news is dropped.
        when (it) {
            is NotificationEvent -> ribNewsConsumer.accept(DashboardHostLaunchNotificationNews(it.notification))
        }
    }
}
