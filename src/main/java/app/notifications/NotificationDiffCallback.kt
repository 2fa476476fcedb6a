/*
 * Tells the notifications list when two rows are the same item and when their shown content is
 * unchanged.
 */
package app.notifications

import androidx.recyclerview.widget.DiffUtil

class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationItem>() {
    public override fun areContentsTheSame(
        oldItem: NotificationItem,
        newItem: NotificationItem
    ): Boolean {
        return oldItem.idNotification == newItem.idNotification
    }

    public override fun areItemsTheSame(
        oldItem: NotificationItem,
        newItem: NotificationItem
    ): Boolean {
        // NotificationItem does not override equals, so this compares identity.
        return oldItem == newItem
    }
}
