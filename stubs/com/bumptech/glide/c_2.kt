/*
 * Stand-in for the screen framework's ancestry info, which its callers (rib.build.BuildContext,
 * rib.build.Child) name com.bumptech.glide.c_2: where a node stands in the tree. [Root] for the
 * root node; rib.build.Child for a node that a router built under its parent. The shrinker also put
 * the view-to-lifecycle binding of the framework's views here ([L]), which interactors call first
 * in every bindView.
 */
package com.bumptech.glide

import androidx.lifecycle.Lifecycle
import ui.host.ChatEventSource

abstract class c_2 {

    /** The node at the root of the tree: it has no parent. */
    object Root : c_2()

    companion object {

        /**
         * Binds [view], the node's view (a [ChatEventSource]), to [viewLifecycle]: see
         * [ChatEventSource.L].
         */
        @JvmStatic
        fun L(view: Any, viewLifecycle: Lifecycle) {
            (view as ChatEventSource).L(viewLifecycle)
        }
    }
}
