/*
 * Wires the permissions screen when its node attaches. It restores or creates the store state and
 * builds PermissionsStore over a repository from the acquired ProfileComponent. It then binds the
 * store's news and three child news relays to ActionConsumer instances and subscribes to
 * profile-update socket events. The bootstrapper starts last. feature is lateinit and set inside
 * onAttach, and the bindings and the socket subscription that read it are made only after it is
 * assigned.
 */
package app.permissions

import androidx.lifecycle.LifecycleRegistry
import app.news.NewsConsumer
import app.bytes.ComponentFactoryProvider
import io.reactivex.internal.observers.LambdaObserver as EventObserver
import app.model.BaseRib
import app.model.ChildNode as ComponentNode
import app.view.DecorationContent as RalreZaOutput
import app.view.ViewBase
import app.notregistered.UserIsNotRegisteredOutput
import app.download.BuildParams
import app.nav.PermissionsActor
import app.nav.PermissionsBootstrapper
import app.nav.State2 as PermissionsState
import app.nav.PermissionsStore
import app.nav.Reducer
import app.relay.ActionsRibNews as NewsRelay
import app.binder.Binders as Module
import app.backstack.Backstack
import app.chat.util.createStateHolder as savedStateStore
import io.reactivex.internal.functions.Functions
import profile.component.ProfileComponent
import app.tags.Tagged
import ru.mirorio.dashboard.ribs.repository.dto.SelfEmployedProfileUpdatedSocketDto
import io.reactivex.android.schedulers.AndroidSchedulers

class RootPermissionsInteractor(
    val buildParams: BuildParams,
    val backstack: Backstack,
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val ribUserIsNotRegisteredScreenNewsObservable: NewsRelay,
    private val ribWaitingScreenNewsObservable: NewsRelay,
    private val ribRalreZaNewsObservable: NewsRelay,
    val dashboardActionsConsumer: NewsConsumer,
) : BaseRib(buildParams), Tagged {

    override fun getTag(): String = "RibRootPermissionsInteractor"

    /**
     * Read by ActionConsumer and ProfileUpdateHandler; reading it before onAttach assigns it
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var feature: PermissionsStore

    /**
     * Each index selects a branch in ActionConsumer: 0 for store results, 1 for
     * user-not-registered output, 2 for waiting-screen view events and 3 for RalreZa output.
     */
    private val featureNewsConsumer = ActionConsumer(this, 0)
    private val userIsNotRegisteredNewsConsumer = ActionConsumer(this, 1)
    private val waitingScreenNewsConsumer = ActionConsumer(this, 2)
    private val ralreZaNewsConsumer = ActionConsumer(this, 3)

    override fun onAttach(nodeLifecycle: LifecycleRegistry) {
        val strategy = (buildParams.payload as Payload).strategy
        // The default state pairs the payload's strategy with null; a payload that is not Payload
        // throws ClassCastException.
        val stateStore = savedStateStore(node.get() as ComponentNode, PermissionsState(strategy, null))

        // The lambda reads the feature property, not the local declared below it, so calling it
        // before the property is assigned would throw.
        val state = stateStore.b(PermissionsState::class) { feature.state } as PermissionsState
        val component = dashboardComponentFactoryProvider.acquire<ProfileComponent>(nodeLifecycle)

        // The bootstrapper gets true when buildParams carries a saved instance state, that is,
        // when the node is being restored.
        val feature = PermissionsStore(
            state,
            Reducer(),
            PermissionsActor(component.getRepository()),
            PermissionsBootstrapper(buildParams.savedInstanceState != null),
        )

        manage(feature)
        // Assigned before any binding, so every consumer that reads interactor.feature finds it
        // set.
        this.feature = feature

        val binder = Module.createBinder(nodeLifecycle)
        binder.bind(this.feature.news to featureNewsConsumer)
        binder.bind(ribUserIsNotRegisteredScreenNewsObservable to userIsNotRegisteredNewsConsumer)
        binder.bind(ribWaitingScreenNewsObservable to waitingScreenNewsConsumer)
        binder.bind(ribRalreZaNewsObservable to ralreZaNewsConsumer)

        // подключаемся к сокету
        val events = component.getRouter()
            .observeTypes(listOf("SelfEmployedProfileUpdated" to SelfEmployedProfileUpdatedSocketDto::class.java))
            .observeOn(AndroidSchedulers.mainThread())
        // Each event and each error gets a new ProfileUpdateHandler, and completion is ignored.
        // Events are observed on the Android main thread, so the handler touches the store from
        // there.
        val observer = EventObserver<Any?>(
            { ProfileUpdateHandler(this, 0)(it) },
            { ProfileUpdateHandler(this, 1)(it) },
            {},
            Functions.emptyConsumer()
        )
        events.subscribe(observer)
        // The observer is passed to manage in the same way as the store.
        manage(observer)

        // Started last, when the news bindings and the socket subscription are already in place.
        this.feature.bootstrapper.start()
    }

}
