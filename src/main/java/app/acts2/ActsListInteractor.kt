/*
 * Interactor with two behaviours, picked by the constructor used and recorded in mode. In list
 * mode (0), onNodeLifecycle builds a feature store around the params' data source and sends the
 * store's news to errorConsumer. When the view attaches, store state flows into the view and
 * selected items flow back into the store as ItemSelected. In mode 1 it only binds the
 * verification news to errorConsumer and the password-setup news to resultConsumer, using a binder
 * made from the node lifecycle. In list mode store stays null until onNodeLifecycle assigns it,
 * and the view bindings read that field.
 */
package app.acts2

import androidx.lifecycle.LifecycleRegistry
import app.download.BuildParams
import app.gardato.ui.AuthComposeView as GardaToView
import app.gardato.ui.toListViewModel
import app.mapping.ItemSelected
import app.mapping.StateReducer
import app.mapping.Bootstrapper
import app.mapping.ModelMapper
import app.mapping.PageFeature
import app.mapping.PageState
import app.model.BaseRib
import app.model.ChildNode
import store.FeatureStore as ComposeConfig
import app.binder.Binders as ChatHelpers
import app.chat.util.StateHolder as s2_2
import com.badoo.mvicore.binder.using
import lifecyclehooks.doOnDestroy
import androidx.lifecycle.Lifecycle as LifecycleAdapter
import app.acts2.ActsListState as ActsDataSource
import app.backstack.Backstack
import app.news.NewsConsumer
import password.auth.EventForwarder
import app.relay.ActionsRibNews
import sources.NewsSource
import app.mapping.NewsPublisher
import ui.host.ChatEventSource as HostView

class ActsListInteractor : BaseRib {
    private val mode: Int
    private val buildParams: BuildParams
    private val actions: NewsSource
    /**
     * Mode 0 stores a function from lifecycle to the list state here, and onNodeLifecycle casts it
     * back before calling it. Mode 1 stores the Backstack here.
     */
    val source: Any
    /**
     * Null in list mode until onNodeLifecycle replaces it with the feature store. In mode 1 it
     * holds the password-setup news from construction on.
     */
    private var store: NewsSource? = null
    val newsConsumer: NewsConsumer
    val errorConsumer: NewsConsumer
    val resultConsumer: NewsConsumer


    // режим 0: список актов
    constructor(
        buildParams: BuildParams,
        source: (LifecycleAdapter) -> ActsDataSource,
        newsConsumer: NewsConsumer,
        actions: NewsSource,
    ) : super(buildParams) {
        mode = 0
        this.buildParams = buildParams
        this.source = source
        this.newsConsumer = newsConsumer
        this.actions = actions
        // Both consumers are ErrorConsumer variants selected by kind. Kind 0 is the one that reads
        // the store's page news.
        errorConsumer = ErrorConsumer(this, 0)
        resultConsumer = ErrorConsumer(this, 1)
    }

    // режим 1: связывает новости проверки кодового слова и установки пароля
    constructor(
        backstack: Backstack,
        verificationByCodewordNews: ActionsRibNews,
        passwordSetupNews: ActionsRibNews,
        passwordAuthorizationNewsConsumer: NewsConsumer,
        buildParams: BuildParams,
    ) : super(buildParams) {
        mode = 1
        this.buildParams = buildParams
        actions = verificationByCodewordNews
        source = backstack
        store = passwordSetupNews
        newsConsumer = passwordAuthorizationNewsConsumer
        // Mode 1 fills the same two roles with EventForwarder variants 0 and 1, which
        // onNodeLifecycle binds to the two news streams.
        errorConsumer = EventForwarder(this, 0)
        resultConsumer = EventForwarder(this, 1)
    }

    override fun onViewAttached(view: HostView, viewLifecycle: LifecycleRegistry) {
        when (mode) {
            0 -> {
                viewLifecycle.doOnDestroy {
                    // The view model's title is read from the build payload, so that payload must
                    // be an ActsListParams here.
                    bind(store to view using { state: PageState -> state.toListViewModel((buildParams.payload as ActsListParams).title) })
                    // Every item the view emits is wrapped in ItemSelected before it reaches the
                    // store.
                    bind(view as GardaToView to store using { item: Any -> ItemSelected(item) })
                }
            }
            else -> {
                com.bumptech.glide.c_2.L(view, viewLifecycle)
            }
        }
    }

    override fun onNodeLifecycle(nodeLifecycle: LifecycleRegistry) {
        when (mode) {
            0 -> {
                val innerNode = nodeRef.get() as ChildNode
                val scope = s2_2(innerNode, PageState())
                // The lambda reads the state of the current store if there is one, giving null on
                // the first run. The result is cast to PageState.
                val pageState = scope.b(PageState::class) { (store as ComposeConfig?)?.state } as PageState
                @Suppress("UNCHECKED_CAST")
                val dataSource = (source as (LifecycleAdapter) -> ActsDataSource)(nodeLifecycle)
                val actor = PageFeature(dataSource)
                val bootstrapper = Bootstrapper()
                val config = ComposeConfig(
                    pageState,
                    bootstrapper,
                    ModelMapper.identityMapper,
                    actor,
                    StateReducer(),
                    newsPublisher = NewsPublisher()
                )

                // The store is registered as a disposable of this interactor. It is then kept in
                // store so that the view bindings and later state reads use the same instance.
                addDisposable(config)
                store = config

                // The store's news goes to the kind 0 consumer, which reports failures to the node
                // and passes results on.
                nodeLifecycle.doOnDestroy { bind(config.news to errorConsumer) }
            }
            else -> {
                // Both connections are made on one binder created from nodeLifecycle.
                val binder = ChatHelpers.createBinder(nodeLifecycle)
                binder.bind(actions to errorConsumer)
                binder.bind(store to resultConsumer)
            }
        }
    }
}
