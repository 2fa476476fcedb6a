/*
 * Keeps the given dashboard view, exposed only as a chat event source.
 */
package dialogs

import app.event4.DashboardRibView
import ui.host.ChatEventSource

internal class ViewStateHolder(view: DashboardRibView) {
    val view: ChatEventSource = view
}
