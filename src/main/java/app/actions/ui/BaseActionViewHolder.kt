/*
 * Base holder for horizontal action tiles: exposes the root as view, and its default bind makes a
 * click anywhere on the tile call onSelect with the item.
 */
package app.actions.ui

import actions.ActionItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

abstract class BaseActionViewHolder (containerView: ConstraintLayout) : RecyclerView.ViewHolder(containerView) {
    val view: View = containerView

    open fun bind(item: ActionItem, onSelect: ((ActionItem) -> Unit)?) {
        view.setOnClickListener(ActionClickListener(onSelect, item, 1))
    }
}
