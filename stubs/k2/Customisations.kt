/*
 * Stand-in for the screen framework's customisation directory: per node class, the
 * customisations (view factories, themes) a client sets for the subtree below that node.
 */
package k2

import kotlin.reflect.KClass

/**
 * @param subdirectories the customisations for the subtree of each node class.
 */
class Customisations(
    private val subdirectories: Map<KClass<*>, Customisations> = emptyMap(),
) {

    /**
     * The customisations set for the subtree of [nodeClass], or these, so a subtree without its
     * own customisations inherits its parent's.
     */
    fun customisationsFor(nodeClass: KClass<*>): Customisations =
        subdirectories[nodeClass] ?: this
}
