package citizenship2

import androidx.recyclerview.widget.DiffUtil

class CitizenshipDiffCallback : DiffUtil.ItemCallback<CitizenshipItem>() {
    override fun areItemsTheSame(oldItem: CitizenshipItem, newItem: CitizenshipItem): Boolean {
        return oldItem.citizenship == newItem.citizenship
    }

    /**
     * isSelected and isEnabled are compared, so a change to either is seen as a content change.
     */
    override fun areContentsTheSame(oldItem: CitizenshipItem, newItem: CitizenshipItem): Boolean {
        return oldItem.isSelected == newItem.isSelected && oldItem.isEnabled == newItem.isEnabled
    }
}
