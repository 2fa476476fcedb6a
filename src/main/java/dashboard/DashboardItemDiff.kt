package dashboard

import androidx.recyclerview.widget.DiffUtil

/**
 * Tells the dashboard list which cards stayed. A card is the same card while its [MessageType] is:
 * there is one card of each kind, but section titles and links, of which there may be several, are
 * told apart by their title too. A kept card is redrawn when anything on it changed (the unread
 * count in the notifications card's subtitle, for one).
 */
class DashboardItemDiff : DiffUtil.ItemCallback<DashboardItem>() {

    override fun areItemsTheSame(oldItem: DashboardItem, newItem: DashboardItem): Boolean {
        if (oldItem.type != newItem.type) return false
        return when (oldItem.type) {
            MessageType.TITLE, MessageType.LINK -> oldItem.title == newItem.title
            else -> true
        }
    }

    override fun areContentsTheSame(oldItem: DashboardItem, newItem: DashboardItem): Boolean =
        oldItem == newItem
}
