/*
 * Sets up the root dashboard's feature store when the node attaches, then wires every input into
 * it. The store starts from the state that the state holder returns, which is first built from the
 * payload's profile. Eight news and action streams are bound to handler objects. A lifecycle
 * observer feeds in counts from the repository, and profile updates from the socket become store
 * events. The store must exist before anything reads it, and the bootstrapper starts only after
 * all of this wiring is done.
 */
package app.dashboard2

import androidx.lifecycle.LifecycleRegistry
import app.event.Actor
import app.event.Bootstrapper
import app.event.FeatureStore
import app.event.State as State2
import app.model.BaseRib
import app.chat.util.createStateHolder
import app.bytes.ComponentFactoryProvider
import app.payload.ProfilePayload
import io.reactivex.internal.observers.LambdaObserver as NewsSubscription
import profile.NewsConsumerAdapter
import app.inject.ServiceLocator as ChatComponent
import ru.mirorio.dashboard.ribs.repository.dto.SelfEmployedProfileUpdatedSocketDto
import profile.component.ProfileComponent
import app.backstack.Backstack
import app.relay.ActionsRibNews as NewsRelay
import app.binder.createBinder as createLifecycleState
import app.download.BuildParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.observable.ActionsObservable
import io.reactivex.functions.Action as TerminalAction
import app.logging.ContextUtils
import app.dashboard2.DashboardEventHandler as ViewEvent
import app.tags.Tagged

internal class RootDashboardInteractor(
    private val buildParams: BuildParams,
    internal val backstack: Backstack,
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val dashboardRibActionsObservable: ActionsObservable,
    private val dashboardScreenRibNewsObservable: NewsRelay,
    internal val dashboardActionsConsumer: NewsRelay,
    private val rootProfileNewsObservable: NewsRelay,
    internal val rootProfileActionsConsumer: NewsRelay,
    private val taxesRibNewsObservable: NewsRelay,
    private val ribCheckNewsObservable: NewsRelay,
    private val notificationRibNewsObservable: NewsRelay,
    private val edoRibNewsObservable: NewsRelay,
    internal val edoActionsConsumer: NewsRelay
) : BaseRib(buildParams),
    Tagged {

    /**
     * Constant tag that this interactor returns through Tagged.
     */
    override fun getTag(): String = "RibRootDashboardInteractor"

    /**
     * Assigned only in onAttach. The handlers and socket callbacks read it, so any access before
     * attach throws UninitializedPropertyAccessException.
     */
    lateinit var feature: FeatureStore

    /**
     * Each handler wraps this interactor with its own index from 0 to 7, one for each stream bound
     * in onAttach. The index is the only difference between them.
     */
    private val featureHandler = ViewEvent(this, 0)
    private val ribActionsHandler = ViewEvent(this, 1)
    private val dashboardNewsHandler = ViewEvent(this, 2)
    private val profileNewsHandler = ViewEvent(this, 3)
    private val taxesNewsHandler = ViewEvent(this, 4)
    private val checkNewsHandler = ViewEvent(this, 5)
    private val notificationNewsHandler = ViewEvent(this, 6)
    private val edoNewsHandler = ViewEvent(this, 7)

    override fun onAttach(nodeLifecycle: LifecycleRegistry) {
        // The initial state comes from the profile in the build payload. The payload must be a
        // ProfilePayload, or the cast throws.
        val stateHolder = createStateHolder(
            node.node(),
            State2((buildParams.payload as ProfilePayload).profile)
        )

        // The supplier lambda reads feature, which is assigned a few steps below. It must not run
        // before the store exists. The result is cast to State2 and becomes the store's starting
        // state.
        val cachedInstance = stateHolder.b(State2::class) { feature.state } as State2

        // This cast must hold, because the repository, router and dependency used below all come
        // from this ProfileComponent.
        val profileComponent = dashboardComponentFactoryProvider
            .acquire(nodeLifecycle) as ProfileComponent

        val dependency = profileComponent.dependency
        // The same object feeds the Actor. Below, it also receives the count listener and is
        // released on destroy.
        val initializer = ChatComponent(dependency).repository.value

        // The bootstrapper flag is true only when a saved instance state exists, meaning the node
        // is being restored. The store is registered through addDisposable together with the
        // socket subscription.
        feature = FeatureStore(
            cachedInstance,
            Actor(profileComponent.getRepository(), initializer),
            Bootstrapper(buildParams.savedInstanceState != null)
        ).also {
            addDisposable(it)
        }

        // The binder is created from the node lifecycle, so the bindings below are tied to it.
        val lifecycleState = createLifecycleState(nodeLifecycle)

        with(lifecycleState) {
            // Each source pairs with its own handler. The store's own news comes first, then the
            // dashboard actions and the dashboard, profile, taxes, checks, notifications and EDO
            // news.
            bind(feature.news to featureHandler)
            bind(dashboardRibActionsObservable to ribActionsHandler)
            bind(dashboardScreenRibNewsObservable to dashboardNewsHandler)
            bind(rootProfileNewsObservable to profileNewsHandler)
            bind(taxesRibNewsObservable to taxesNewsHandler)
            bind(ribCheckNewsObservable to checkNewsHandler)
            bind(notificationRibNewsObservable to notificationNewsHandler)
            bind(edoRibNewsObservable to edoNewsHandler)
        }

        // The chat's unread count goes to the feature while the container lives.
        nodeLifecycle.addObserver(object : DefaultLifecycleObserver {
            // Kind 2 makes the handler turn each number into a CountEvent. The listener is set on
            // create and the repository is released on destroy, so counts arrive only between
            // those two calls.
            override fun onCreate(owner: LifecycleOwner) = initializer.setListener(SocketEventHandler(this@RootDashboardInteractor, 2))
            override fun onDestroy(owner: LifecycleOwner) = initializer.release()
        })

        val socketMessageRouter = profileComponent.getRouter()
        // Only messages of type "SelfEmployedProfileUpdated" are observed, mapped to
        // SelfEmployedProfileUpdatedSocketDto.
        val socketMessages = with(socketMessageRouter) {
            observeTypes(
                listOf(
                    "SelfEmployedProfileUpdated" to SelfEmployedProfileUpdatedSocketDto::class.java
                )
            )
        }
        // RxJava's LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order.
        // Kind 0 handles messages, kind 1 logs errors, and completion logs a message.
        val subscription = NewsSubscription<Any?>(
            NewsConsumerAdapter(SocketEventHandler(this, 0)),
            NewsConsumerAdapter(SocketEventHandler(this, 1)),
            TerminalAction { ContextUtils.logMessage(this, "Получили и обработали данные из сокета") },
            ea.g_2.d
        )
        socketMessages.subscribe(subscription)
        // The subscription joins the store in the same disposable set.
        addDisposable(subscription)

        // Started last, once every binding and subscription is in place, so the events it produces
        // reach the wired handlers.
        feature.bootstrapper.start()
    }
}
