/*
 * Tells DiffUtil how to match and compare dashboard rows between list versions.
 */
package app.dashboard.list

import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.ItemCallback<ListItem>() {

    /**
     * Receipt rows match by link, and a receipt never matches a non-receipt. Any non-receipt old
     * row matches any new row.
     */
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return if (oldItem is CheckItem) {
            if (newItem is CheckItem) {
                oldItem.encryptedReceiptLink == newItem.encryptedReceiptLink
            } else {
                false
            }
        } else {
            true
        }
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            oldItem == newItem
}
