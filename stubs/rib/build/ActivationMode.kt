/*
 * Stand-in for the screen framework's ActivationMode: how a freshly built node is attached.
 */
package rib.build

enum class ActivationMode {
    /** A router built the node and attaches it to its parent node. */
    ATTACH_TO_PARENT,

    /** The node's client attaches it (the root node, attached by the activity). */
    CLIENT,
}
