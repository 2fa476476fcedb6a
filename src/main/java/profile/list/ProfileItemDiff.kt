/*
 * Tells ListAdapter how to match profile items and compare their content.
 */
package profile.list

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil Callback для сравнения элементов профиля
 */
class ProfileItemDiff : DiffUtil.ItemCallback<ProfileItem>() {
    
    /**
     * ProfileItem has no equals override, so only the same instance counts as the same item.
     */
    override fun areItemsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
        return oldItem == newItem
    }
    
    override fun areContentsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
        return oldItem.type == newItem.type
    }
}
