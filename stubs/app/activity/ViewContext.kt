/*
 * Stand-in for the screen framework's context access as an extension on a node's view, the name the
 * shrinker left in app.activity (and e5): the context of the view's Android view, as
 * app.provider.ActivityProvider.contextOf gives it.
 */
package app.activity

import android.content.Context
import app.provider.ActivityProvider
import ui.host.ChatEventSource

/** The context of this node view's Android view. */
fun ChatEventSource.viewContext(): Context = ActivityProvider.contextOf(this)
