/*
 * The screen framework's node view (ui.host.ChatEventSource) under the name the view-lifecycle observer of
 * app.rib2 gives its Android view: rootView, the node's view group.
 */
package ui.host

import android.view.ViewGroup

/** The node's Android view ([ChatEventSource.view]). */
val ChatEventSource.rootView: ViewGroup
    get() = view
