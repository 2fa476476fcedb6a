package viewcontext

import android.app.Activity
import app.provider.ActivityProvider
import ui.host.ChatEventSource

/** The activity this view is shown in. */
val ChatEventSource.activity: Activity
    get() = ActivityProvider.activityOf(this)
