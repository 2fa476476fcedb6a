/*
 * Owns the taxes MVI store for one node lifecycle. onCreate gets TaxesState through the node's
 * state holder and builds a TaxesActor from the profile component's repository and downloads. It
 * wraps both in MviStore, binds the store's news and the screen news relay to two
 * TaxesFeatureEventHandler instances, and then emits the bootstrap signal. The handlers reach back
 * into this rib's public backstack, consumers and feature.
 */
package taxes

import androidx.lifecycle.LifecycleRegistry
import app.backstack.Backstack
import app.bytes.ComponentFactoryProvider
import app.binder.Binders as ChatHelpers
import app.di3.ApiBaseUrl
import app.di3.ScopedStoreAccessor
import app.signing.DocumentDownloads
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.news.NewsConsumer
import app.relay.ActionsRibNews
import taxes.TaxesStateProvider as StateFactory
import app.chat.util.createStateHolder
import app.store.MviStore
import app.store.PaymentSource
import app.store.TaxesActor
import app.store.TaxesState
import profile.component.ProfileComponent

class TaxesRib(
    val backstack: Backstack,
    val taxesScreenNewsObservable: ActionsRibNews,
    val braroLinNewsConsumer: NewsConsumer,
    val taxesScreenActionsConsumer: ActionsRibNews,
    buildParams: BuildParams,
    val dashboardComponentFactoryProvider: ComponentFactoryProvider
) : BaseRib(buildParams) {

    /**
     * This is assigned only in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: MviStore

    /**
     * The integer picks the handler's branch: 0 handles store news, and 1 falls to the branch for
     * screen events.
     */
    val newsEventHandler = TaxesFeatureEventHandler(this, 0)
    val actionEventHandler = TaxesFeatureEventHandler(this, 1)

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val who = createStateHolder(
            this.node.get() as ChildNode,
            TaxesState()
        )

        val state = who.b(TaxesState::class, StateFactory(this, 25)) as TaxesState

        val profile = dashboardComponentFactoryProvider.acquire(nodeLifecycle) as ProfileComponent

        val dependency: ScopedStoreAccessor = profile.dependency

        val repository = profile.getRepository()

        val component = dependency.component

        val taxesActor = TaxesActor(
            taxesRepository = repository,
            fileDownloadService = DocumentDownloads.of(dependency),
            apiUrl = ApiBaseUrl.get(component.context).trimEnd('/'),
        )

        val feature = MviStore(
            state,
            taxesActor,
            PaymentSource(state.events),
        )
        this.addDisposable(feature)
        this.feature = feature

        // feature is assigned before these bindings because the screen-event handler may call
        // feature.accept. The bootstrap signal is emitted only after both bindings are registered.
        val lifecycleState = ChatHelpers.createLifecycleState(nodeLifecycle)
        lifecycleState.bind(
            feature.news to newsEventHandler
        )
        lifecycleState.bind(
            this.taxesScreenNewsObservable to actionEventHandler
        )
        val bootstrapper = feature.bootstrapper
        bootstrapper.emitSignal()
    }
}
