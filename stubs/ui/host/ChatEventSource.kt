/*
 * Stand-in for the screen framework's RibView, which callers name ui.host.ChatEventSource: the
 * Android view of one node, into which the views of its child nodes are attached.
 */
package ui.host

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import app.rib.nodes.ScreenNode

interface ChatEventSource {

    /**
     * The node's Android view; child views go into it. A view gives either this or [hostView].
     */
    val view: ViewGroup
        get() = hostView()

    /** [view] under the name some views give it (the container the attacher adds views to). */
    fun hostView(): ViewGroup = error("${javaClass.name} gives neither view nor hostView()")

    val context: Context
        get() = view.context

    /** The view group the views of child nodes go into; the node's own view unless it says. */
    fun getViewGroup(): ViewGroup = view

    /** Attaches the view of [child] into this view. */
    fun attach(child: ScreenNode) {
        attachSubtree(child, child)
    }

    /**
     * Makes the view of [child], a node in the subtree of [subtreeOf], and adds it to this view.
     * A node without a view of its own adds nothing: its children attach here in its place.
     */
    fun attachSubtree(child: ScreenNode, subtreeOf: ScreenNode = child) {
        child.createHost(this)
        val childView = child.host?.view ?: return
        if (childView.parent == null) {
            getViewGroup().addView(childView)
        }
    }

    /** Removes the view of [child] from this view. */
    fun detach(child: ScreenNode) {
        detachSubtree(child, child)
    }

    /** Removes the view of [child], a node in the subtree of [subtreeOf], from this view. */
    fun detachSubtree(child: ScreenNode, subtreeOf: ScreenNode = child) {
        child.host?.view?.let { getViewGroup().removeView(it) }
    }

    /** Writes the state of the views that have ids into [outState]. */
    fun saveState(outState: Bundle) {
        val container = SparseArray<Parcelable>()
        view.saveHierarchyState(container)
        outState.putSparseParcelableArray(VIEW_HIERARCHY_STATE_KEY, container)
    }

    /** Gives the views back the state [saveState] wrote; a null bundle changes nothing. */
    fun restoreState(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        savedInstanceState?.getSparseParcelableArray<Parcelable>(VIEW_HIERARCHY_STATE_KEY)
            ?.let { view.restoreHierarchyState(it) }
    }

    private companion object {
        const val VIEW_HIERARCHY_STATE_KEY = "view.hierarchy_state"
    }
}
