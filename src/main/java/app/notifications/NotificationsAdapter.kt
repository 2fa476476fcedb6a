/*
 * Shows NotificationItem rows in a RecyclerView and diffs list updates with
 * NotificationDiffCallback. onCreateViewHolder inflates a row binding into a
 * NotificationViewHolder. onBindViewHolder fills in the title, the source line and the unread
 * badge, and sends taps to the callback given to the constructor.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.documents5.NotificationViewHolder
import ru.mirorio.dashboard.ribs.databinding.ItemNotificationBinding

class NotificationsAdapter(
    itemCallback: (Any) -> Unit
) : ListAdapter<NotificationItem, RecyclerView.ViewHolder>(NotificationDiffCallback()) {

    public override fun getItemId(position: Int): Long {
        // The id comes from the item's hashCode. NotificationItem does not override hashCode, so
        // the id follows the instance rather than idNotification.
        return getItem(position).hashCode().toLong()
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notificationHolder = holder as NotificationViewHolder
        val item = getItem(position)
        val binding = notificationHolder.binding
        binding.notificationTitle.text = item.title
        binding.notificationSourceAndDate.text = item.sourceAndDate
        // GONE is used rather than INVISIBLE, so a read row leaves no space for the badge.
        binding.badgeIcon.visibility = if (item.unread) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { onSelect(item) }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NotificationViewHolder(
            ItemNotificationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    val onSelect: (Any) -> Unit = itemCallback
}
