package app.dashboard2

import androidx.lifecycle.LifecycleRegistry
import app.event.Actor
import app.event.Bootstrapper
import app.event.FeatureStore
import app.event.State2
import app.model.BaseRib
import app.model.ChildNode
import app.chat.util.createStateHolder
import app.bytes.ComponentFactoryProvider
import app.payload.ProfilePayload
import pa.NewsSubscription
import profile.NewsConsumerAdapter
import app.messaging.RootDependencyProvider
import ru.mirorio.dashboard.ribs.repository.dto.SelfEmployedProfileUpdatedSocketDto
import profile.component.ProfileComponent
import app.backstack.Backstack
import app.relay.ActionsRibNews as NewsRelay
import app.binder.createBinder as createLifecycleState
import app.download.BuildParams
import app.rib2.ViewLifecycleObserver
import app.observable.ActionsObservable
import app.rx.emit.TerminalAction
import app.tags.Tagged

internal class RootDashboardInteractor(
    private val buildParams: BuildParams,
    private val backstack: Backstack,
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val dashboardRibActionsObservable: ActionsObservable,
    private val dashboardScreenRibNewsObservable: NewsRelay,
    private val dashboardScreenRibActionsConsumer: NewsRelay,
    private val rootProfileNewsObservable: NewsRelay,
    private val rootProfileActionsConsumer: NewsRelay,
    private val taxesRibNewsObservable: NewsRelay,
    private val ribCheckNewsObservable: NewsRelay,
    private val notificationRibNewsObservable: NewsRelay,
    private val edoRibNewsObservable: NewsRelay,
    private val edoRibActionsConsumer: NewsRelay
) : BaseRib(buildParams),
    Tagged {

    override val tag: String = "RibRootDashboardInteractor"

    /**
     * Assigned in onAttach. The handlers and the socket subscription read it, so they are bound
     * only after the assignment.
     */
    lateinit var feature: FeatureStore

    private val featureHandler = ViewEvent(this, 0)
    private val ribActionsHandler = ViewEvent(this, 1)
    private val dashboardNewsHandler = ViewEvent(this, 2)
    private val profileNewsHandler = ViewEvent(this, 3)
    private val taxesNewsHandler = ViewEvent(this, 4)
    private val checkNewsHandler = ViewEvent(this, 5)
    private val notificationNewsHandler = ViewEvent(this, 6)
    private val edoNewsHandler = ViewEvent(this, 7)

    override fun onAttach(nodeLifecycle: LifecycleRegistry) {
        // The payload must be a ProfilePayload, or this cast throws.
        val stateHolder = createStateHolder(
            node.owner() as ChildNode,
            State2((buildParams.payload as ProfilePayload).profile)
        )

        // The feature starts from whatever state the holder returns here, not from the State2
        // passed above.
        val cachedInstance = stateHolder.b(State2::class, RootDependencyProvider(this, 21)) as State2

        val profileComponent = dashboardComponentFactoryProvider
            .acquire(nodeLifecycle) as ProfileComponent

        val dependency = profileComponent.dependency
        val initializer = dependency
            .parent
            .componentFactoryProvider
            .value
            .obtain(dependency.key)
            .initializer
            .value

        // Registered with addDisposable, so the feature is disposed along with this interactor.
        feature = FeatureStore(
            cachedInstance,
            Actor(profileComponent.repository, initializer),
            Bootstrapper(cachedInstance.isEnabled)
        ).also {
            addDisposable(it)
        }

        val lifecycleState = createLifecycleState(nodeLifecycle)

        // Each bind pairs a source with the handler whose kind matches it. The bindings are tied
        // to nodeLifecycle.
        with(lifecycleState) {
            bind(feature.featureNews to featureHandler)
            bind(dashboardRibActionsObservable to ribActionsHandler)
            bind(dashboardScreenRibNewsObservable to dashboardNewsHandler)
            bind(rootProfileNewsObservable to profileNewsHandler)
            bind(taxesRibNewsObservable to taxesNewsHandler)
            bind(ribCheckNewsObservable to checkNewsHandler)
            bind(notificationRibNewsObservable to notificationNewsHandler)
            bind(edoRibNewsObservable to edoNewsHandler)
        }

        nodeLifecycle.addObserver(
            ViewLifecycleObserver(initializer, this, initializer)
        )

        val socketMessageRouter = profileComponent.router
        val socketMessages = with(socketMessageRouter) {
            forTypes(
                listOf(
                    "SelfEmployedProfileUpdated" to SelfEmployedProfileUpdatedSocketDto::class.java
                )
            ).map { it.data }
        }
        // Socket payloads go to kind 0 and socket errors to kind 1, which only logs them.
        val subscription = NewsSubscription(
            NewsConsumerAdapter(SocketEventHandler(this, 0), 1),
            NewsConsumerAdapter(SocketEventHandler(this, 1), 2),
            TerminalAction(this, 4)
        )
        socketMessages.subscribe(subscription)
        // The subscription is disposed together with the interactor.
        addDisposable(subscription)

        // The bootstrapper starts last, after all handlers and the socket subscription are in
        // place, so nothing it triggers goes unhandled.
        feature.bootstrapper.onStart2()
    }
}
