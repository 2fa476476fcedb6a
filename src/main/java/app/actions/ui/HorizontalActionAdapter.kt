/*
 * Feeds action items into a horizontal strip of tiles, choosing one of three tile layouts by each
 * item's availableType and sizing each tile by its position. onCreateViewHolder inflates the
 * layout for the type, then onBindViewHolder binds the item with a callback forwarding to onSelect
 * and replaces the tile's layout params. Sizes are dp values turned into pixels by dpToPxFloat and
 * truncated to Int.
 */
package app.actions.ui

import actions.ActionItem
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.selnotix.design.dpToPxFloat
import ru.selnotix.actions.databinding.ItemAvailableSelectActionHorizontalBinding
import ru.selnotix.actions.databinding.ItemComingSoonSelectActionHorizontalBinding
import ru.selnotix.actions.databinding.ItemDisableSelectActionHorizontalBinding

internal class HorizontalActionAdapter(val onSelect: (ActionItem) -> Unit) :
    ListAdapter<ActionItem, RecyclerView.ViewHolder>(ActionDiffCallback()) {
    /**
     * The type must be 0, 1 or 2, or onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int) = getItem(position).availableType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseActionViewHolder
        // A list of exactly two items switches both tiles from 148dp squares to full-width tiles
        // 104dp tall.
        val twoLaneSize = currentList.size == 2
        getItem(position).let { holder.bind(it) { onSelect(it) } }
        val view = holder.view
        // Position 0 is matched first, so a single-item list gets the first-tile margins, not the
        // last-tile ones. For three items: position 0 gets 12dp start and 8dp end, position 1 gets
        // 8dp end, position 2 gets 12dp end.
        when (position) {
            0 -> {
                val packetWidth = (LinearLayout.LayoutParams(
                    148.dpToPxFloat().toInt(),
                    148.dpToPxFloat().toInt()
                )).apply {
                    marginStart = 12.dpToPxFloat().toInt()
                    marginEnd = 8.dpToPxFloat().toInt()
                    if (twoLaneSize) {
                        width = LinearLayout.LayoutParams.MATCH_PARENT
                        height = 104.dpToPxFloat().toInt()
                    }
                }
                // Fresh params are built on every bind, so a recycled tile takes the sizing of its
                // new position.
                view.rootView.layoutParams = packetWidth
            }

            currentList.size - 1 -> {
                val packetWidth = (LinearLayout.LayoutParams(
                    148.dpToPxFloat().toInt(),
                    148.dpToPxFloat().toInt()
                )).apply {
                    marginEnd = 12.dpToPxFloat().toInt()
                    if (twoLaneSize) {
                        width = LinearLayout.LayoutParams.MATCH_PARENT
                        height = 104.dpToPxFloat().toInt()
                    }
                }
                view.rootView.layoutParams = packetWidth
            }

            // Middle tiles keep the 148dp square with the 8dp inner gap after them.
            else -> {
                val packetWidth = (LinearLayout.LayoutParams(
                    148.dpToPxFloat().toInt(),
                    148.dpToPxFloat().toInt()
                )).apply {
                    marginEnd = 8.dpToPxFloat().toInt()
                }
                view.rootView.layoutParams = packetWidth
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types outside 0..2 fail with IllegalStateException from error.
        return when (viewType) {
            0 -> HorizontalActionViewHolder(
                ItemAvailableSelectActionHorizontalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            1 -> HorizontalActionViewHolder(
                ItemComingSoonSelectActionHorizontalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            2 -> HorizontalActionViewHolder(
                ItemDisableSelectActionHorizontalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> error("Unknown view type")
        }
    }
}
