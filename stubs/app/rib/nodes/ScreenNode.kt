/*
 * Stand-in for the screen framework's Node, which callers name ScreenNode: one screen in the tree
 * of nodes. It holds its plugins (interactor, routers), its children, its view, and its
 * lifecycle, which its children follow.
 */
package app.rib.nodes

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.lifecycle.ScreenLifecycleOwner
import app.download.BuildParams
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import node.LifecycleHolder
import plugin.NodeLifecyclePlugin
import plugin.ViewLifecyclePlugin
import rib.build.AttachMode
import rib.build.BuildContext
import rib.build.Child
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * @param buildParams the payload and build context the node was built with.
 * @param viewHost makes the node's view; null for a node without a view of its own, whose
 *  children's views go into its parent's view.
 * @param plugins the node's parts; each is given the node when it is built.
 */
open class ScreenNode(
    val buildParams: BuildParams,
    private val viewHost: RibHost?,
    plugins: List<Plugin> = emptyList(),
) : LifecycleOwner {

    val buildContext: BuildContext
        get() = buildParams.buildContext

    /** The given plugins, then those the build context adds to every node (its defaultPlugins). */
    val plugins: List<Plugin> =
        plugins + (buildContext.defaultPlugins(this) as? List<*>).orEmpty().filterIsInstance<Plugin>()

    /** The node whose router built this one, or null for the root. */
    val parent: ScreenNode? = (buildContext.ancestryInfo as? Child)?.anchor

    private val nodeLifecycle = LifecycleRegistry.createUnsafe(this)

    override val lifecycle: Lifecycle
        get() = nodeLifecycle

    private val childNodes = ArrayList<ScreenNode>()

    /** The attached child nodes, in the order they were attached. */
    val children: List<ScreenNode>
        get() = childNodes

    /** The node's view while it has one; the view that attaches the node clears it on detach. */
    var host: ChatEventSource? = null

    /** The view this node's view (or, without one, its children's views) went into. */
    var parentHost: ChatEventSource? = null

    /** True once the node's view is made, or from the start for a node without a view. */
    val isViewCreated: Boolean
        get() = viewHost == null || host != null

    /**
     * True while the node's view is attached to its parent's view. The view that attaches the
     * node sets it (a [ui.host.ViewAttacher] does so itself; for other views [attachToView] does):
     * once set, the view gets its saved state, its lifecycle follows the node's and the active
     * children's views are attached into it; once cleared, they are taken down again.
     */
    var isAttached: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (value) onViewAttached() else onViewDetached()
        }

    /**
     * True for a node built from saved state until its first view is taken down: its view and
     * dialogs show the state they were saved with instead of animating in.
     */
    var isRestored: Boolean = buildParams.savedInstanceState != null

    /** The node's lifecycle owners, merged with those of its views (see [ScreenLifecycleOwner]). */
    val lifecycleOwner: ScreenLifecycleOwner by lazy { ScreenLifecycleOwner(this) }

    /** True from the view's going until the next view: the routers' dialogs are down. */
    private var dialogsDown = false

    /** True while the node takes its view down. */
    var isDetaching: Boolean = false
        private set

    /** True once the node is destroyed. */
    var isDetached: Boolean = false
        private set

    /** The node's key: new for a new node, the saved one for a node restored from saved state. */
    val lifecycleHolder: LifecycleHolder =
        buildParams.savedInstanceState?.let { BundleCompat.getParcelable(it, KEY_IDENTIFIER, LifecycleHolder::class.java) }
            ?: LifecycleHolder()

    /** The view state to give the next view, from the last view or from the saved state. */
    var savedViewState: Bundle? = buildParams.savedInstanceState?.getBundle(KEY_VIEW_STATE)

    private var isCreated = false
    private var attachedTo: ScreenNode? = null
    private var attachNotified = false
    private var isActive = true
    private var hostState: Lifecycle.State = Lifecycle.State.CREATED
    private var viewLifecycle: ViewLifecycleOwner? = null

    init {
        this.plugins.forEach { it.init(this) }
    }

    /**
     * Creates the node: its lifecycle reaches CREATED and the lifecycle plugins hear of it. A
     * parent does this for the children it attaches; the client does it for the root.
     */
    fun onCreate() {
        if (isCreated) return
        isCreated = true
        nodeLifecycle.currentState = Lifecycle.State.CREATED
        plugins.filterIsInstance<NodeLifecyclePlugin>().forEach {
            it.onNodeCreated(nodeLifecycle)
            it.onBuilt()
        }
        // The root has no parent to attach it: being created is its attach.
        if (parent == null) notifyAttached()
        updateLifecycle()
    }

    /**
     * For the root: moves the node, and with it the whole tree, to the state of its host (the
     * activity). Children follow their parent instead. A destroyed host destroys the tree.
     */
    fun onHostStateChanged(state: Lifecycle.State) {
        if (state == Lifecycle.State.DESTROYED) return destroy()
        hostState = state
        updateLifecycle()
    }

    /** Attaches [child] (built with this node as its parent) and creates it. */
    fun attachChildNode(child: ScreenNode) {
        check(child !in childNodes) { "$child is already attached to $this" }
        childNodes.add(child)
        child.attachedTo = this
        child.onCreate()
        child.notifyAttached()
        child.updateLifecycle()
        if (child.isActive) attachChildView(child)
    }

    /** Detaches [child], takes its view down and destroys it with its subtree. */
    fun detachChildNode(child: ScreenNode) {
        if (!childNodes.remove(child)) return
        child.detachFromView()
        child.destroy()
        child.attachedTo = null
    }

    /**
     * Brings [child] back to the front: its view is attached and its lifecycle follows this
     * node's again.
     */
    fun activateChild(child: ScreenNode) {
        child.isActive = true
        child.updateLifecycle()
        attachChildView(child)
    }

    /**
     * Sends [child] to the back (a screen under the top of the back stack): its view is taken
     * down and it stays CREATED, keeping its state, until it comes back or is detached.
     */
    fun deactivateChild(child: ScreenNode) {
        child.isActive = false
        child.detachFromView()
        child.updateLifecycle()
    }

    /**
     * Makes the node's view (if it has a view factory) and attaches it into [parentView], then
     * the views of its active children into its own view.
     */
    fun attachToView(parentView: ChatEventSource) {
        if (isAttached) return
        parentHost = parentView
        parentView.attach(this)
        isAttached = true
    }

    /**
     * Sets the view that shows this node when it is not its parent's (a dialog's or a bottom
     * sheet's container, for a node built with [AttachMode.NOOP]); that view then attaches the
     * node through [ChatEventSource.attachSubtree]. [register] is its other name.
     */
    fun attachHost(parentView: ChatEventSource) {
        parentHost = parentView
    }

    /** [attachHost] under the name the dialog's content view uses. */
    fun register(parentView: ChatEventSource) = attachHost(parentView)

    private fun onViewAttached() {
        host?.restoreState(savedViewState)
        viewLifecycle?.let { owner ->
            plugins.filterIsInstance<ViewLifecyclePlugin>().forEach {
                it.onViewCreated(owner.view, owner.registry)
            }
        }
        updateLifecycle()
        val into = host ?: parentHost
        if (into != null) childNodes.filter { it.isActive && it.attachesToParentView }.forEach { it.attachToView(into) }
        // The dialogs that went down with the view come back with the new one.
        if (dialogsDown) {
            dialogsDown = false
            plugins.filterIsInstance<BaseRouterBuilder>().forEach { it.onViewAttached() }
        }
    }

    /**
     * Takes the node's view down: its children's views first, then its own, whose state is kept
     * for the next view and whose lifecycle is destroyed.
     */
    fun detachFromView() {
        if (!isAttached) return
        parentHost?.detach(this)
        isAttached = false
        host = null
        parentHost = null
    }

    private fun onViewDetached() {
        isDetaching = true
        // The routers' dialogs (and the screens in them) go down with the view.
        plugins.filterIsInstance<BaseRouterBuilder>().forEach { it.onViewDetached() }
        dialogsDown = true
        childNodes.forEach { it.detachFromView() }
        host?.let { view ->
            savedViewState = Bundle().also { view.saveState(it) }
        }
        viewLifecycle?.destroy()
        viewLifecycle = null
        isDetaching = false
    }

    /**
     * Makes the node's view with its factory, unless it has none or has a view already. Returns
     * the new view.
     */
    fun createHost(parentView: ChatEventSource): ChatEventSource? {
        if (viewHost == null || host != null) return null
        val view = viewHost.createView(parentView)
        host = view
        viewLifecycle = ViewLifecycleOwner(view)
        return view
    }

    /**
     * The system back press: the active children have it first, the newest first (an overlay that
     * leaves it unhandled is closed by this node's router, before the screens under it are asked);
     * then the node's plugins, its routers last (they go back one screen). True once one handled it.
     */
    open fun handleBackPress(): Boolean {
        for (child in childNodes.filter { it.isActive }.asReversed()) {
            if (child.handleBackPress()) return true
            if (!child.attachesToParentView) break
        }
        return plugins.sortedBy { it is BaseRouterBuilder }.any { it.handleBackPress() }
    }

    /** The node's plugins that have work in flight now. */
    val pendingItems: List<Plugin>
        get() = plugins.filter { it.isActive() }

    /** True while any attached, active child still has work in flight. */
    open fun hasPendingWork(): Boolean =
        childNodes.any { it.isAttached && !it.isDetaching && !it.isDetached && it.hasPendingWork() }

    /**
     * Writes the node's state: its view's, its plugins' (a router writes its back stack and its
     * children's) into [outState]. The node gets it back as [BuildParams.savedInstanceState].
     */
    open fun onSaveInstanceState(outState: Bundle) {
        host?.let { view ->
            savedViewState = Bundle().also { view.saveState(it) }
        }
        outState.putParcelable(KEY_IDENTIFIER, lifecycleHolder)
        savedViewState?.let { outState.putBundle(KEY_VIEW_STATE, it) }
        plugins.forEach { it.onSaveInstanceState(outState) }
        savedStateProviders.forEach { (key, provider) ->
            when (val value = provider()) {
                is android.os.Parcelable -> outState.putParcelable(key, value)
                is java.io.Serializable -> outState.putSerializable(key, value)
            }
        }
    }

    private val savedStateProviders = LinkedHashMap<String, () -> Any?>()

    /**
     * Has [onSaveInstanceState] write [provider]'s value under [key] (when it is Parcelable or
     * Serializable; other values are not kept). A later provider for the same key replaces it.
     */
    fun saveStateWith(key: String, provider: () -> Any?) {
        savedStateProviders[key] = provider
    }

    private fun notifyAttached() {
        if (attachNotified) return
        attachNotified = true
        plugins.filterIsInstance<NodeLifecyclePlugin>().forEach { it.onAttach() }
    }

    /**
     * False for a node built with [AttachMode.NOOP] (a dialog's content): its parent attaches the
     * node but leaves its view to whoever shows it, through [attachToView] and [detachFromView].
     */
    val attachesToParentView: Boolean
        get() = buildContext.attachMode != AttachMode.NOOP

    private fun attachChildView(child: ScreenNode) {
        if (!isAttached || !child.attachesToParentView) return
        val into = host ?: parentHost ?: return
        child.attachToView(into)
    }

    private fun destroy() {
        if (isDetached) return
        childNodes.toList().forEach { detachChildNode(it) }
        if (nodeLifecycle.currentState == Lifecycle.State.INITIALIZED) {
            nodeLifecycle.currentState = Lifecycle.State.CREATED
        }
        nodeLifecycle.currentState = Lifecycle.State.DESTROYED
        isDetached = true
        plugins.filterIsInstance<NodeLifecyclePlugin>().forEach { it.onDetach() }
    }

    /**
     * The node is at most as far as its parent (the root: its host), CREATED while it is in the
     * back, and its view lifecycle follows it while the view is attached.
     */
    private fun updateLifecycle() {
        if (!isCreated || isDetached) return
        val upper = attachedTo?.lifecycle?.currentState ?: hostState
        var state = if (isActive) upper else minOf(upper, Lifecycle.State.CREATED)
        if (state < Lifecycle.State.CREATED) state = Lifecycle.State.CREATED
        nodeLifecycle.currentState = state
        viewLifecycle?.registry?.currentState = if (isAttached) state else Lifecycle.State.CREATED
        childNodes.forEach { it.updateLifecycle() }
    }

    override fun toString(): String = "${javaClass.simpleName}@${Integer.toHexString(hashCode())}"

    /** The lifecycle of one view of the node: made with the view, destroyed when it goes. */
    private class ViewLifecycleOwner(val view: ChatEventSource) : LifecycleOwner {
        val registry: LifecycleRegistry = LifecycleRegistry.createUnsafe(this).apply {
            currentState = Lifecycle.State.CREATED
        }

        override val lifecycle: Lifecycle
            get() = registry

        fun destroy() {
            registry.currentState = Lifecycle.State.DESTROYED
        }
    }

    private companion object {
        const val KEY_VIEW_STATE = "ScreenNode.view"
        const val KEY_IDENTIFIER = "ScreenNode.identifier"
    }
}
