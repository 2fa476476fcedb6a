/*
 * Shows action items as vertical rows, using the layout without a subtitle when an item has
 * neither subTitle nor subTitleRes, and the subtitled layout otherwise.
 */
package app.actions.ui

import actions.ActionItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.selnotix.actions.databinding.ItemSelectActionVerticalBinding
import ru.selnotix.actions.databinding.ItemSelectActionVerticalNoSubtitleBinding

internal class VerticalActionAdapter(val onSelect: (ActionItem) -> Unit) :
    ListAdapter<ActionItem, RecyclerView.ViewHolder>(ActionDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // An item with only subTitleRes set still gets type 1 and the subtitled layout.
        return if (item.subTitle == null && item.subTitleRes == null)
            BaseVerticalActionViewHolder.DEFAULT_VIEW_TYPE
        else
            1
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseVerticalActionViewHolder
        // The lambda wraps onSelect so the holder receives a non-null callback.
        getItem(position).let { holder.bind(it) { onSelect(it) } }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 0 inflates the subtitled layout, so this branch never throws.
        return when (viewType) {
            0 -> VerticalActionViewHolder(
                ItemSelectActionVerticalNoSubtitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> VerticalActionViewHolder(
                ItemSelectActionVerticalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
