/*
 * Stand-in for the screen framework's RibAware: lets a plugin reach the node that holds it.
 */
package k1

import app.rib.nodes.ScreenNode
import node.LifecycleHolder

class RibAware {

    private var node: ScreenNode? = null

    /** Set once, by the node when it is built. */
    fun init(node: ScreenNode) {
        check(this.node == null || this.node === node) { "Already attached to ${this.node}" }
        this.node = node
    }

    /** The node; throws if called before the node was built. */
    fun get(): ScreenNode = checkNotNull(node) { "The node is not built yet" }

    /** The same as [get]; some callers name it so. */
    fun node(): ScreenNode = get()

    /** The same as [get]; the password check names it so (`nodeHolder.requireNode()`). */
    fun requireNode(): ScreenNode = get()

    /** The same as [get]; some callers name it so. */
    fun current(): ScreenNode = get()

    /** The same as [get]; the bank requisites root names it so (`node.childNode()`). */
    fun childNode(): ScreenNode = get()

    /** The same as [get]; the give-access screen names it so (`node.currentNode()`). */
    fun currentNode(): ScreenNode = get()

    /** The same as [get], as the node type the caller expects; the file selector names it so. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ScreenNode> extract(): T = get() as T

    /** The node's key ([ScreenNode.lifecycleHolder]); the file selector keys its request codes by it. */
    val identifier: LifecycleHolder
        get() = get().lifecycleHolder
}
