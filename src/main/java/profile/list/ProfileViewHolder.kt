/*
 * Holds the inflated ItemProfileBinding so ProfileAdapter can set row views directly.
 */
package profile.list

import androidx.recyclerview.widget.RecyclerView
import ru.mirorio.dashboard.ribs.databinding.ItemProfileBinding

/**
 * ViewHolder для элементов профиля
 */
class ProfileViewHolder(
    val binding: ItemProfileBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Equals RecyclerView's default view type; ProfileAdapter does not override
         * getItemViewType.
         */
        const val VIEW_TYPE = 0
    }
}
