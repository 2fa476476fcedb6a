/*
 * Fills the receipt row layout from a CheckItem, coloring name, status and sum with the status
 * text color and tinting the icon.
 */
package app.dashboard.list

import androidx.core.widget.ImageViewCompat
import android.content.res.ColorStateList
import app.ui.list.ItemViewHolder
import ru.mirorio.dashboard.ribs.databinding.ItemCheckOfListBinding

class CheckViewHolder(private val binding: ItemCheckOfListBinding) : ItemViewHolder(binding.root) {

    override fun bind(item: Any?) {
        // Any other item type fails this cast with an exception, so the adapter must pair this
        // holder only with CheckItem rows.
        item as CheckItem
        binding.apply {
            checkName.text = item.number
            checkStatus.text = item.checkStatus.statusText
            checkSum.text = item.amountText
            checkName.setTextColor(item.checkStatus.textColor)
            checkStatus.setTextColor(item.checkStatus.textColor)
            checkSum.setTextColor(item.checkStatus.textColor)

            checkIcon.setImageResource(item.checkStatus.iconRes)
            // tintColor is a single color int, wrapped in a one-color ColorStateList so the same
            // tint applies in every view state.
            ImageViewCompat.setImageTintList(checkIcon, ColorStateList.valueOf(item.checkStatus.tintColor))
        }

    }
}
