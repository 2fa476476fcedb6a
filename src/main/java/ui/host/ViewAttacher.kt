/*
 * Attaches and detaches ScreenNode subtrees to this host's view by walking children recursively.
 * On attach, it adds any host view the child creates and marks the child attached. When the owner
 * lacks its own view, it also drives the merged and view lifecycles to resumed. It then queues
 * attach routing events on router children and recurses into each ChildNode's active child. Detach
 * saves the host's state into the child, queues detach events, winds down the lifecycles, clears
 * the node's host links, removes the host view and recurses. View hierarchy state is saved and
 * restored under one Bundle key.
 */
package ui.host

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import androidx.lifecycle.Lifecycle
import callbacks.RoutingCallback
import logging.DefaultLogger
import app.rib.nodes.ScreenNode
import app.provider.ActivityProvider
import app.router.BaseRouterBuilder
import routing.AttachRoutingEvent
import routing.DetachRoutingEvent

abstract class ViewAttacher : ChatEventSource {

    /**
     * A direct attach treats the child as the root of its own subtree.
     */
    final override fun attach(child: ScreenNode) {
        attachSubtree(child, child)
    }

    override fun attachSubtree(child: ScreenNode, subtreeOf: ScreenNode) {
        with (view) {
            // Create host if needed.
            val newHost = child.createHost(this@ViewAttacher)
            // Only a newly created host adds a view, and a null result adds nothing here.
            newHost?.let {
                view.addView(it.view)
            }
            // A node whose view was not created must already have a host, or attach fails fast
            // with IllegalStateException.
            if (!child.isViewCreated && child.host == null) {
                error("Trying to run onAttachToView() expecting a view, but view wasn't created")
            }
            // A repeated attach is only logged with a stack trace and does not stop; the node is
            // marked attached again below.
            if (child.isAttached) {
                // Logger is created lazily on first use
                val logger = ActivityProvider.logger ?: DefaultLogger().also { ActivityProvider.logger = it }
                logger.log(
                    "View is already attached to some view, it should be detached first. RIB: $child",
                    RuntimeException("View is already attached to some view, it should be detached first. RIB: $child")
                )
            }
            child.isAttached = true

            val childScope = child.lifecycleOwner
            // Lifecycle events are driven here only when the owner has no view of its own. The
            // merged owner goes first, then the view owner, and each event is followed by
            // syncState.
            if (!childScope.owner.isViewCreated) {
                // Dispatch lifecycle events for newly created view
                checkNotNull(childScope.childOwner) { "Trying to attach, but view was not created" }
                val mergedOwner = childScope.mergedOwner
                mergedOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mergedOwner.syncState()
                mergedOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                mergedOwner.syncState()
                val startedOwner = checkNotNull(childScope.childOwner)
                startedOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
                startedOwner.syncState()
                val resumedOwner = checkNotNull(childScope.childOwner)
                resumedOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                resumedOwner.syncState()
            }
            child.children
                .run {
                    filterIsInstance<BaseRouterBuilder>()
                        .forEach {
                            it.routingStatePool.enqueue(
                                AttachRoutingEvent(RoutingCallback(2))
                            )
                        }

                    // attach children
                    filterIsInstance<ChildNode>()
                        .forEach {
                            // Every ChildNode must have an active child or checkNotNull throws.
                            // Recursion passes on the original subtreeOf.
                            val childToAttach = checkNotNull(it.activeChild)
                            attachSubtree(childToAttach, subtreeOf)
                        }
                }
        }
    }

    final override fun detach(child: ScreenNode) {
        detachSubtree(child, child)
    }

    override fun detachSubtree(child: ScreenNode, subtreeOf: ScreenNode) {
        with(view) {
            val needsDetach = child.isAttached
            // The host is captured before it is cleared below, so its view can still be removed
            // after the node's fields are reset.
            val parentView = if (needsDetach) child.host else null

            if (needsDetach) {
                parentView?.let {
                    val state = Bundle()
                    // State is saved before any lifecycle event or view removal, capturing the
                    // hierarchy while it is still in place.
                    it.saveState(state)
                    child.savedViewState = state
                }

                // Propagate lifecycle events
                val childScope = child.lifecycleOwner

                child.children
                    .filterIsInstance<BaseRouterBuilder>()
                    .forEach {
                        it.routingStatePool.enqueue(
                            DetachRoutingEvent(RoutingCallback(1))
                        )
                    }

                if (!childScope.owner.isViewCreated) {
                    // Stop and destroy the view lifecycle, then stop the merged one
                    val childOwner = checkNotNull(childScope.childOwner)

                    // The view owner is paused, stopped and destroyed, then dropped. The merged
                    // owner only goes to stopped, the reverse of attach, where both were started
                    // and resumed.
                    childOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    childOwner.syncState()
                    childOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    childOwner.syncState()
                    childOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    childOwner.syncState()
                    childScope.childOwner = null

                    val mergedOwner = childScope.mergedOwner
                    mergedOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    mergedOwner.syncState()
                    mergedOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    mergedOwner.syncState()
                }

                // Resetting these flags lets the same node be attached again without triggering
                // the already-attached warning.
                child.isAttached = false
                child.isRestored = false
                child.parentHost = null

                // Clear host reference
                child.host = null
            }
            // Remove the host's view from the group
            parentView?.let {
                this.removeView(it.view)
            }

            // Detach children
            child.children
                .filterIsInstance<ChildNode>()
                .forEach {
                    // Children are walked even when this node was not attached, because the
                    // recursion does not depend on needsDetach.
                    detachSubtree(it.activeChild, subtreeOf)
                }
        }
    }

    override val context: Context
        get() = ActivityProvider.contextOf(this)

    override fun restoreState(savedInstanceState: Bundle?) {
        // A null Bundle, or one without the key, leaves the view hierarchy unchanged.
        val parceled = savedInstanceState?.getSparseParcelableArray<Parcelable>(VIEW_HIERARCHY_STATE_KEY)

        parceled?.let {
            view.restoreHierarchyState(parceled)
        }
    }

    override fun saveState(outState: Bundle) {
        // The whole hierarchy goes into a fresh SparseArray stored under one key, replacing any
        // earlier value in outState.
        val container = SparseArray<Parcelable>()
        view.saveHierarchyState(container)
        outState.putSparseParcelableArray(VIEW_HIERARCHY_STATE_KEY, container)
    }

    companion object {
        private const val VIEW_HIERARCHY_STATE_KEY = "view.hierarchy_state"
    }
}
