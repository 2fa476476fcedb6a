/*
 * Lets ListAdapter diff action lists: items with equal titles count as the same entry, and a
 * rebind happens only when == on the two items is false.
 */
package app.actions.ui

import actions.ActionItem
import androidx.recyclerview.widget.DiffUtil

class ActionDiffCallback : DiffUtil.ItemCallback<ActionItem>() {
    override fun areItemsTheSame(oldItem: ActionItem, newItem: ActionItem): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: ActionItem, newItem: ActionItem): Boolean {
        return oldItem == newItem
    }
}
