/*
 * Base holder for vertical action rows: exposes the root as view, leaves binding to subclasses
 * with a non-null callback, and defines type 0, used for rows without a subtitle.
 */
package app.actions.ui

import actions.ActionItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

abstract class BaseVerticalActionViewHolder (containerView: ConstraintLayout) : RecyclerView.ViewHolder(containerView) {
    val view: View = containerView

    abstract fun bind(item: ActionItem, onSelect: (ActionItem) -> Unit)

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
