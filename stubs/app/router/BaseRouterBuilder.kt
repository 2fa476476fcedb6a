/*
 * Stand-in for the screen framework's router, which callers name BaseRouterBuilder: a plugin of
 * a node that follows a back stack, resolves each of its routings to the child screens it names,
 * builds them and attaches them to its node. The routing on top is active (shown); when it is an
 * overlay (a dialog or bottom sheet, whose nodes are built with AttachMode.NOOP), the routing under
 * it stays active too, and so on down to the first full screen. The others keep their nodes in
 * the back (and their dialogs hidden); the ones that leave the stack are destroyed.
 */
package app.router

import android.os.Bundle
import androidx.lifecycle.LifecycleRegistry
import app.backstack.Backstack
import app.download.BuildParams
import app.plugin.Plugin
import app.rib.nodes.ScreenNode
import app.routing.Routing
import plugin.NodeLifecyclePlugin
import rib.build.ActivationMode
import rib.build.BuildContext
import rib.build.Child
import rib.plugin.NoChildren
import routing.RoutingStatePool

/**
 * @param buildParams the params of the router's node; its saved state gives back the children's.
 * @param routingSource the back stack the router follows.
 */
abstract class BaseRouterBuilder(
    val buildParams: BuildParams,
    val routingSource: Backstack,
) : NodeLifecyclePlugin {

    private lateinit var node: ScreenNode
    private val resolved = LinkedHashMap<Routing, Pair<Plugin, List<ScreenNode>>>()
    private var activeRoutings: List<Routing> = emptyList()
    private val listener: (List<Routing>) -> Unit = { onRoutingsChanged(it) }

    /** The queue of the router's view events (its node's view attached or detached). */
    val routingStatePool: RoutingStatePool = RoutingStatePool(this)

    /** What [routing] stands for: the children to build, or a dialog to show. */
    abstract fun createPlugin(routing: Routing): Plugin

    override fun init(node: ScreenNode) {
        this.node = node
    }

    override fun onNodeCreated(nodeLifecycle: LifecycleRegistry) {
        routingSource.subscribe(listener)
    }

    override fun onBuilt() {}

    override fun onAttach() {}

    /** The node is destroyed: its children go with it, and the router stops following. */
    override fun onDetach() {
        routingSource.unsubscribe(listener)
        resolved.values.forEach { (resolution, _) -> resolution.dismiss() }
        resolved.clear()
        activeRoutings = emptyList()
    }

    /** Busy while any of the children it built has work in flight. */
    override fun isActive(): Boolean =
        resolved.values.any { (_, nodes) -> nodes.any { it.hasPendingWork() } }

    /**
     * Back goes back one screen (or closes the overlay on top) while the back stack has more than one;
     * but a screen or sheet does not go back to an entry that shows nothing (a [NoChildren] routing, such
     * as a flow's empty first entry, or the bank requisites root's start under its sheet): back is then
     * left to the parent (at the root, the activity finishes).
     */
    override fun handleBackPress(): Boolean {
        val routings = routingSource.elements
        val top = resolved[routings.last()]?.second
        val below = routings.getOrNull(routings.size - 2)?.let { resolved[it]?.first }
        if (below is NoChildren && top != null) return false
        return routingSource.pop()
    }

    /**
     * Writes the back stack and the state of every child it built, by routing. Routings restored
     * but not shown since keep the state they were restored with.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        routingSource.saveInstanceState(outState)
        resolved.forEach { (routing, entry) ->
            entry.second.forEachIndexed { index, child ->
                outState.putBundle(childKey(routing, index), Bundle().also { child.onSaveInstanceState(it) })
            }
        }
        val restored = buildParams.savedInstanceState ?: return
        routingSource.elements.filter { it !in resolved }.forEach { routing ->
            var index = 0
            while (true) {
                val key = childKey(routing, index++)
                outState.putBundle(key, restored.getBundle(key) ?: break)
            }
        }
    }

    /** The node's view is back: the active routings' dialogs are shown in it again. */
    fun onViewAttached() {
        activeRoutings.forEach { resolved[it]?.first?.execute() }
    }

    /** The node's view goes: the active routings' dialogs go with it. */
    fun onViewDetached() {
        activeRoutings.asReversed().forEach { resolved[it]?.first?.dismiss() }
    }

    private fun onRoutingsChanged(routings: List<Routing>) {
        (resolved.keys - routings.toSet()).forEach { remove(it) }
        val nowActive = ArrayList<Routing>()
        for (routing in routings.asReversed()) {
            nowActive.add(0, routing)
            if (!isOverlay(resolve(routing))) break
        }
        activeRoutings.filter { it !in nowActive }.asReversed().forEach { deactivate(it) }
        nowActive.filter { it !in activeRoutings }.forEach { activate(it) }
        activeRoutings = nowActive
    }

    /** The nodes [routing] stands for, built on its first resolution. */
    private fun resolve(routing: Routing): List<ScreenNode> = resolved.getOrPut(routing) {
        val resolution = createPlugin(routing)
        resolution to resolution.build(ArrayList(List(resolution.type) { index -> buildContextFor(routing, index) }))
    }.second

    /** A dialog's or bottom sheet's routing: its nodes' views are left to the dialog. */
    private fun isOverlay(nodes: List<ScreenNode>): Boolean =
        nodes.isNotEmpty() && nodes.none { it.attachesToParentView }

    private fun activate(routing: Routing) {
        val (resolution, children) = resolved[routing] ?: return
        children.forEach { if (it in node.children) node.activateChild(it) else node.attachChildNode(it) }
        resolution.execute()
    }

    private fun deactivate(routing: Routing) {
        val (resolution, children) = resolved[routing] ?: return
        children.forEach { node.deactivateChild(it) }
        resolution.dismiss()
    }

    private fun remove(routing: Routing) {
        val (resolution, children) = resolved.remove(routing) ?: return
        children.forEach { node.detachChildNode(it) }
        resolution.dismiss()
        activeRoutings = activeRoutings - routing
    }

    private fun buildContextFor(routing: Routing, index: Int): BuildContext {
        val parentContext = node.buildContext
        return BuildContext(
            ancestryInfo = Child(anchor = node, creatorRouting = routing),
            activationMode = ActivationMode.ATTACH_TO_PARENT,
            savedInstanceState = buildParams.savedInstanceState?.getBundle(childKey(routing, index)),
            customisations = parentContext.customisations.customisationsFor(node::class),
            defaultPlugins = parentContext.defaultPlugins,
            resolver = parentContext.resolver,
        )
    }

    private fun childKey(routing: Routing, index: Int) = "Router.${routing.identifier}.$index"
}
