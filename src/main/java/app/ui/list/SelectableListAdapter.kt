/*
 * Binds list items through ItemViewHolder and reports a tapped item to onSelect.
 */
package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class SelectableListAdapter(
	diffCallback: DiffUtil.ItemCallback<Any>,
	val onSelect: (Any?) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
	final override fun onBindViewHolder(vh: RecyclerView.ViewHolder, pos: Int) {
		// Every created holder must subclass ItemViewHolder, or this cast throws.
		val holder = vh as ItemViewHolder
		val item = getItem(pos)
		val select: (Any?) -> Unit = { onSelect(it) }
		// The listener captures the item bound now, not the position.
		holder.itemView.setOnClickListener { select(item) }
		holder.bind(item)
	}
}
