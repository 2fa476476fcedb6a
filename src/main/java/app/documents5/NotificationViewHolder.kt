/*
 * Holds an item_notification binding with no bind logic. Its VIEW_TYPE is 0, the same value as
 * DocumentViewHolder's.
 */
package app.documents5

import androidx.recyclerview.widget.RecyclerView
import ru.mirorio.dashboard.ribs.databinding.ItemNotificationBinding

class NotificationViewHolder(val binding: ItemNotificationBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
