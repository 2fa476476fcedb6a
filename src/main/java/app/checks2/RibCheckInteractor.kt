/*
 * Sets up the cancel-check store for one node and routes all check-related news through
 * CheckNewsConsumer instances. On attach it restores or creates the screen state and obtains the
 * profile component. It then builds the store and binds five streams, each to its own consumer.
 * Only after that does it start the bootstrapper. The store, backstack and relays are exposed so
 * that the consumers can reach them through owner.
 */
package app.checks2

import androidx.lifecycle.LifecycleRegistry
import app.model.BaseRib
import app.model.ChildNode
import app.download.BuildParams
import app.backstack.Backstack
import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.relay.ActionsRibNews as NewsRelay
import app.observable.ActionsObservable
import app.cancelcheck.CancelCheckReducer
import app.cancelcheck.CancelCheckBootstrapper
import app.cancelcheck.CancelCheckStore
import app.cancelcheck.ActionMapper
import app.cancelcheck.RootCheckActor
import app.cancelcheck.ScreenState
import profile.component.ProfileComponent
import app.binder.Binders as ChatHelpers
import app.chat.util.createStateHolder

class RibCheckInteractor(
    private val buildParams: BuildParams,
    val backstack: Backstack,
    val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    val ribCheckNewsConsumer: NewsConsumer,
    listCheckNewsObservableSource: NewsRelay,
    createCheckNewsObservableSource: NewsRelay,
    melbeRexNewsObservableSource: NewsRelay,
    cancelCheckNewsObservableSource: NewsRelay,
    listCheckActionsConsumer: NewsRelay,
    melbeRexActionsConsumer: NewsRelay,
) : BaseRib(buildParams) {

    /**
     * The same relay objects are stored under narrower types: observable sources for the binder
     * and consumers for sending actions to the list and MelbeRex ribs.
     */
    val listCheckNewsObservableSource: ActionsObservable = listCheckNewsObservableSource
    private val createCheckNewsObservableSource: ActionsObservable = createCheckNewsObservableSource
    val melbeRexNewsObservableSource: ActionsObservable = melbeRexNewsObservableSource
    val cancelCheckNewsObservableSource: ActionsObservable = cancelCheckNewsObservableSource
    val listCheckActionsConsumer: NewsConsumer = listCheckActionsConsumer
    val melbeRexActionsConsumer: NewsConsumer = melbeRexActionsConsumer

    /**
     * One consumer per stream; selectors 0 to 3 pick a news type, and 4 falls to the cancel-dialog
     * branch.
     */
    private val newsEventHandler = CheckNewsConsumer(this, 0)
    private val ribEventHandler = CheckNewsConsumer(this, 1)
    private val listCheckHandler = CheckNewsConsumer(this, 2)
    private val viewerEventHandler = CheckNewsConsumer(this, 3)
    private val cancelCheckHandler = CheckNewsConsumer(this, 4)
    /**
     * Assigned in attach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var feature: CancelCheckStore

    override fun attach(nodeLifecycle: LifecycleRegistry) {
        val stateHolder = (nodeReference.get() as ChildNode).createStateHolder(
            ScreenState(null, null)
        )
        // Falls back to ScreenState(null, null) when no saved state exists.
        val state = stateHolder.b(ScreenState::class) {
            ScreenState(null, null)
        } as ScreenState
        val profileComponent = dashboardComponentFactoryProvider.acquire<ProfileComponent>(
            nodeLifecycle
        )

        val cancelCheckStore = CancelCheckStore(
            initialState = state,
            reducer = CancelCheckReducer(),
            actor = RootCheckActor(
                profile = (buildParams.payload as ProfileParcelable).profile,
                fnsServiceRepository = profileComponent.getStore()
            ),
            newsPublisher = ActionMapper(),
            bootstrapper = CancelCheckBootstrapper(
                profile = (buildParams.payload as ProfileParcelable).profile,
                skipInitialLoad = state.cancelReasons != null
            )
        )

        // Ties the store's lifetime to this rib's disposables.
        addDisposable(cancelCheckStore)
        feature = cancelCheckStore
        val binder = ChatHelpers.createBinder(nodeLifecycle)
        // Each stream is bound to its consumer for the node lifecycle.
        binder.bind(feature.news to newsEventHandler)
        binder.bind(listCheckNewsObservableSource to ribEventHandler)
        binder.bind(createCheckNewsObservableSource to listCheckHandler)
        binder.bind(melbeRexNewsObservableSource to viewerEventHandler)
        binder.bind(cancelCheckNewsObservableSource to cancelCheckHandler)
        // Signalled last, so any news the bootstrap emits finds every binding in place.
        feature.bootstrapper.emitSignal()
    }
}
