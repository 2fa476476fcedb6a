/*
 * Base holder whose subclasses render any list item, possibly null, in bind.
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
	abstract fun bind(item: Any?)

	companion object { const val DEFAULT_VIEW_TYPE = 0 }
}
