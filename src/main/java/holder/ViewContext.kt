package holder

import android.content.Context
import ui.host.ChatEventSource

/** The context of the screen view's root. */
val ChatEventSource.context: Context
    get() = view.context
