/*
 * Fills the notification viewer layout once, at construction, from the parcel. The date is
 * formatted with formatDateTime, the title and message are shown as given, and the message scrolls
 * inside its own view.
 */
package notification.viewer

import android.text.method.ScrollingMovementMethod
import androidx.viewbinding.ViewBinding
import app.adapter.NotificationParcel
import app.chat.util.formatDateTime
import app.viewbinding.ViewBindingProperty
import binding.BindingPropertyHolder as BindingViewGroupHolder
import ru.mirorio.dashboard.ribs.databinding.NotificationViewerBinding
import ui.host.ChatEventSource

class NotificationViewerView(
    parentRibView: ChatEventSource,
    payload: NotificationParcel
) : BindingViewGroupHolder() {

    /**
     * The binding comes from the parent rib view through ViewBindingProperty, and binding hands
     * this same instance to the base class.
     */
    private val viewBinding: NotificationViewerBinding by ViewBindingProperty(
        parentRibView,
        NotificationViewerBinding::class.java,
        1
    )

    override val binding: ViewBinding
        get() = viewBinding

    init {
        with(viewBinding) {
            notificationDate.text = formatDateTime(payload.notification.date)
            notificationTitle.text = payload.notification.title
            notificationMessage.text = payload.notification.message
            notificationMessage.movementMethod = ScrollingMovementMethod.getInstance()
        }
    }
}
