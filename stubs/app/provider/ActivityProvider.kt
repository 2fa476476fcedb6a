/*
 * Stand-in for the screen framework's activity access, which the shrinker left under one name in
 * many packages (e5, activity, provider, ...: all imported as app.provider.ActivityProvider): the
 * context and the activity of a node's view, the framework's logger, and the back-stack steps that
 * navigation code calls through it.
 */
package app.provider

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Parcelable
import app.backstack.Backstack
import logging.DefaultLogger
import ui.host.ChatEventSource

object ActivityProvider {

    /** The framework's logger; callers set a [DefaultLogger] here on first use. */
    @JvmStatic
    var logger: DefaultLogger? = null

    /** The context of [view]: that of its Android view. */
    @JvmStatic
    fun contextOf(view: ChatEventSource): Context = view.view.context

    /** The same as [contextOf]. */
    @JvmStatic
    fun getContext(view: ChatEventSource): Context = contextOf(view)

    /** The same as [contextOf]. */
    @JvmStatic
    fun from(view: ChatEventSource): Context = contextOf(view)

    /** The same as [contextOf]. */
    @JvmStatic
    fun of(view: ChatEventSource): Context = contextOf(view)

    /** The same as [contextOf]. */
    @JvmStatic
    fun fromView(view: ChatEventSource): Context = contextOf(view)

    /** The same as [contextOf]. */
    @JvmStatic
    fun provide(view: ChatEventSource): Context = contextOf(view)

    /**
     * The activity that shows [view]: its context, unwrapped until an activity. Throws when the
     * view is not in an activity.
     */
    @JvmStatic
    fun activityOf(view: ChatEventSource): Activity {
        var context: Context? = contextOf(view)
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        throw IllegalStateException("The view of $view is not in an activity")
    }

    /** The same as [activityOf]. */
    @JvmStatic
    fun findActivity(view: ChatEventSource): Activity = activityOf(view)

    /** Opens the screen [configuration] names on top of [backstack]. */
    @JvmStatic
    fun navigate(backstack: Backstack, configuration: Parcelable) {
        backstack.push(configuration)
    }

    /**
     * Shows [configuration] (a dismissing screen) as the only screen of its kind on [backstack]:
     * see [Backstack.singleTop].
     */
    @JvmStatic
    fun openDismiss(backstack: Backstack, configuration: Parcelable) {
        backstack.singleTop(configuration)
    }
}
