/*
 * Stand-in for the screen framework's AttachMode: whether the view of a node that a router built
 * goes into its parent's view, or is left to whoever shows it (a dialog, a bottom sheet).
 */
package rib.build

enum class AttachMode {
    /** The node's view goes into its parent's view when the router attaches the node. */
    PARENT,

    /**
     * The router attaches the node (its lifecycle follows the parent's) but not its view: the
     * plugin that built it (a dialog's) attaches the view into its own container.
     */
    NOOP,
}
