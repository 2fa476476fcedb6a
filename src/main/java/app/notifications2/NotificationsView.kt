/*
 * Shows a list of notifications in a RecyclerView and reports clicks as actions. Each view state
 * passed to accept replaces the adapter's list. Each click on a NotificationView item is pushed
 * into events, which also acts as this class's observable source of actions through delegation.
 */
package app.notifications2

import androidx.recyclerview.widget.LinearLayoutManager
import app.provider.ActivityProvider
import app.notifications.NotificationsAdapter
import app.notifications.NotificationItem as NotificationView
import app.viewbinding.ViewBindingProperty
import binding.BindingViewGroupHolder
import ru.mirorio.dashboard.ribs.databinding.NotificationsListBinding
import ui.host.ChatEventSource

class NotificationsView(
    parentRibView: ChatEventSource,
    private val events: va.d_2<NotificationsAction> = va.d_2.create(),
) :
        BindingViewGroupHolder(),
        NotificationsListener,
        io.reactivex.ObservableSource<NotificationsAction> by events {

    override val viewBinding: NotificationsListBinding by ViewBindingProperty(parentRibView, NotificationsListBinding::class.java, 1)

    /**
     * The click callback ignores items of any other type.
     */
    private val adapter = NotificationsAdapter(
        itemCallback = { item: Any ->
            when (item) {
                is NotificationView -> events.accept(
                    NotificationClicked(
                        item.idNotification
                    )
                )
            }
        }
    )

    /**
     * adapter is declared above, so it is already built when this block runs.
     */
    init {
        viewBinding.notificationsRecycler.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(ActivityProvider.getContext(this))
        }
    }

    override fun accept(viewModel: NotificationsViewState) {
        viewModel.notifications.let(adapter::submitList)
    }

}
