/*
 * Stand-in for the screen framework's interactor base, which callers name BaseNode: the plugin
 * that holds a screen's logic and follows its node's and view's lifecycles.
 */
package app.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleRegistry
import app.download.BuildParams
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.rib.nodes.ScreenNode
import k1.RibAware
import plugin.NodeLifecyclePlugin
import plugin.ViewLifecyclePlugin
import ui.host.ChatEventSource

/**
 * @param buildParams the params its node was built with (each interactor keeps its own).
 * @param ribAware gives [node] once the node is built.
 */
abstract class BaseNode(
    buildParams: BuildParams,
    private val ribAware: RibAware = RibAware(),
) : NodeLifecyclePlugin, ViewLifecyclePlugin {

    /** The node that holds this interactor: `node.get()`. */
    val node: RibAware
        get() = ribAware

    /** The same as [node]; some interactors name it so. */
    val nodeHolder: RibAware
        get() = ribAware

    /** The same as [node]; the acts list's interactor names it so (`nodeRef.get()`). */
    val nodeRef: RibAware
        get() = ribAware

    /** The same as [node]; the document archive's root names it so (`stateStore.get()`). */
    val stateStore: RibAware
        get() = ribAware

    /** The same as [node]; the splash interactor names it so (`nodeParams.node()`). */
    val nodeParams: RibAware
        get() = ribAware

    /** The same as [node]; interactors that reach their node's services name it so. */
    val nodeProvider: RibAware
        get() = ribAware

    /** The same as [node]; the state-holding interactors name it so (`nodeReference.current()`). */
    val nodeReference: RibAware
        get() = ribAware

    /** The same as [node]; the onboarding root's news routing names it so (`screenHolder.current()`). */
    val screenHolder: RibAware
        get() = ribAware

    /** The same as [node]; the codeword step keeps its saved state on it (`parentLink.get()`). */
    val parentLink: RibAware
        get() = ribAware

    /** The same as [node]; the settings root's routing names it so (`contextHolder.get()`). */
    val contextHolder: RibAware
        get() = ribAware

    /** The same as [node]; the file selector names it so (`bundleEntityExtractor.extract()`, `featureProvider.identifier`). */
    val bundleEntityExtractor: RibAware
        get() = ribAware

    /** The same as [node]; see [bundleEntityExtractor]. */
    val featureProvider: RibAware
        get() = ribAware

    /** The node that holds this interactor; the bank requisites root's news routing names it so. */
    fun screenNode(): ScreenNode = ribAware.get()

    override fun init(node: ScreenNode) {
        ribAware.init(node)
        val nodeLifecycle = node.lifecycle as LifecycleRegistry
        this.nodeLifecycle = nodeLifecycle
        nodeLifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposables.dispose()
        })
    }

    /** True while the interactor has work in flight (its node counts as busy). */
    open fun isBusy(): Boolean = isActive()

    /** The same as [isBusy]; the root rib names it so. */
    fun hasPendingWork(): Boolean = isBusy()

    private var nodeLifecycle: LifecycleRegistry? = null
    private val disposables = CompositeDisposable()

    /** Ties [disposable] (a feature, a subscription) to the node: disposed when it is destroyed. */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** The same as [addDisposable]; most interactors name it so. */
    fun manage(disposable: Disposable) = addDisposable(disposable)

    /** The same as [addDisposable], under the name the feature's nodes use. */
    fun registerFeature(disposable: Disposable) = addDisposable(disposable)

    /** The same as [addDisposable], as the camera's interactor names it. */
    fun addTo(disposable: Disposable) = addDisposable(disposable)

    /**
     * The node was created: runs the creation hooks in turn. Interactors that override it make
     * their feature here themselves (what they [manage] is still disposed with the node).
     */
    override fun onNodeCreated(nodeLifecycle: LifecycleRegistry) {
        initFeature(nodeLifecycle)
        setUpFeature(nodeLifecycle)
        attach(nodeLifecycle)
        attachNode(nodeLifecycle)
        attachLifecycle(nodeLifecycle)
        setup(nodeLifecycle)
        bindLifecycle(nodeLifecycle)
        onCreate(nodeLifecycle)
        onNodeLifecycle(nodeLifecycle)
    }

    /**
     * The node was created: make the screen's feature (its state restored from the node's saved
     * state) before anything binds to it. Runs first, before [attach] and [onCreate].
     */
    open fun initFeature(nodeLifecycle: LifecycleRegistry) {}

    /** The node was created: the same step as [initFeature] for interactors that name it so. */
    open fun setUpFeature(nodeLifecycle: LifecycleRegistry) {}

    /**
     * The node was created: the same step as [initFeature] for interactors that name it so. Runs
     * after [initFeature], before [onCreate].
     */
    open fun attach(nodeLifecycle: LifecycleRegistry) {}

    /** The node was created: the same step as [attach] for interactors that name it so. */
    open fun attachNode(nodeLifecycle: LifecycleRegistry) {}

    /** The node was created: the same step as [attachNode] for interactors that name it so. */
    open fun attachLifecycle(nodeLifecycle: LifecycleRegistry) {}

    /** The node was created: the same step as [attachLifecycle] for interactors that name it so. */
    open fun setup(nodeLifecycle: LifecycleRegistry) {}

    /** The node was created: the same step as [setup] for interactors that name it so. */
    open fun bindLifecycle(nodeLifecycle: LifecycleRegistry) {}

    /** The back press ([handleBackPress]) under the name the document archive's list names it. */
    open fun onBackPressed(): Boolean = false

    override fun handleBackPress(): Boolean = onBackPressed()

    /** The node was created; bind what lives as long as the node to [nodeLifecycle]. */
    open fun onCreate(nodeLifecycle: LifecycleRegistry) {}

    /** The node was created: the same step as [onCreate] for interactors that name it so (runs last). */
    open fun onNodeLifecycle(nodeLifecycle: LifecycleRegistry) {}

    /** The node and its plugins are built: hands the node's lifecycle to [onBuilt]. */
    override fun onBuilt() {
        onBuilt(checkNotNull(nodeLifecycle) { "Built before the node was created" })
    }

    /** The node and its plugins are built; what follows the node binds to [nodeLifecycle]. */
    open fun onBuilt(nodeLifecycle: LifecycleRegistry) {}

    final override fun onAttach() {
        onAttach(checkNotNull(nodeLifecycle) { "Attached before the node was created" })
    }

    /**
     * The node was attached: to its parent, or as the root to its client. Bind what follows the
     * attached node to [nodeLifecycle].
     */
    open fun onAttach(nodeLifecycle: LifecycleRegistry) {}

    override fun onDetach() {}

    /** The node made its view: hands it to [bindView]. */
    override fun onViewCreated(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        bindView(view, viewLifecycle)
        attachView(view, viewLifecycle)
        onViewAttached(view, viewLifecycle)
    }

    /** Binds the screen's logic to [view]; what it binds lives as long as [viewLifecycle]. */
    open fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {}

    /** The same step as [bindView] for interactors that name it so. */
    open fun attachView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {}

    /** The same step as [bindView] for interactors that name it so. */
    open fun onViewAttached(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {}
}
