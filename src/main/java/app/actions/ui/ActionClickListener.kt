/*
 * Forwards a view click to the optional onSelect callback with the bound item; every kind takes
 * the same path, and a null callback makes the click do nothing.
 */
package app.actions.ui

import actions.ActionItem
import android.view.View

class ActionClickListener(
    val onSelect: ((ActionItem) -> Unit)?,
    val item: ActionItem,
    val kind: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            BaseVerticalActionViewHolder.DEFAULT_VIEW_TYPE -> onSelect?.invoke(item)
            1 -> onSelect?.invoke(item)
            else -> onSelect?.invoke(item)
        }

    }
}
