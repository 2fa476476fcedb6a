/*
 * Stand-in for the screen framework's router, which callers name BaseRouterBuilder: a plugin of
 * a node that follows a back stack, resolves each of its routings to the child screens it names,
 * builds them and attaches them to its node. Only the routing on top is active (shown); the ones
 * under it keep their nodes in the back; the ones that leave the stack are destroyed.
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
    private var activeRouting: Routing? = null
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
        activeRouting = null
    }

    /** Busy while any of the children it built has work in flight. */
    override fun isActive(): Boolean =
        resolved.values.any { (_, nodes) -> nodes.any { it.hasPendingWork() } }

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

    /** The node's view is back: the active routing's dialog is shown in it again. */
    fun onViewAttached() {
        activeRouting?.let { resolved[it]?.first?.execute() }
    }

    /** The node's view goes: the active routing's dialog goes with it. */
    fun onViewDetached() {
        activeRouting?.let { resolved[it]?.first?.dismiss() }
    }

    private fun onRoutingsChanged(routings: List<Routing>) {
        (resolved.keys - routings.toSet()).forEach { remove(it) }
        val top = routings.lastOrNull()
        if (top != activeRouting) {
            activeRouting?.let { previous -> resolved[previous]?.second?.forEach { node.deactivateChild(it) } }
            top?.let { activate(it) }
            activeRouting = top
        }
    }

    private fun activate(routing: Routing) {
        val existing = resolved[routing]
        if (existing != null) {
            existing.second.forEach { node.activateChild(it) }
            existing.first.execute()
            return
        }
        val resolution = createPlugin(routing)
        val children = resolution.build(ArrayList(List(resolution.type) { index -> buildContextFor(routing, index) }))
        resolved[routing] = resolution to children
        children.forEach { node.attachChildNode(it) }
        resolution.execute()
    }

    private fun remove(routing: Routing) {
        val (resolution, children) = resolved.remove(routing) ?: return
        children.forEach { node.detachChildNode(it) }
        resolution.dismiss()
        if (activeRouting == routing) activeRouting = null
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
