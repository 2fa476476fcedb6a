/*
 * Gives DiffUtil its list-item comparisons: equality decides identity, and viewType alone decides
 * content.
 */
package app.source

import androidx.recyclerview.widget.DiffUtil
import app.source.DocumentListItem as IntSource

class DocumentDiffCallback : DiffUtil.ItemCallback<IntSource>() {
    override fun areItemsTheSame(
        oldItem: IntSource,
        newItem: IntSource,
    ): Boolean = oldItem == newItem

    /**
     * No field other than viewType enters this check.
     */
    override fun areContentsTheSame(
        oldItem: IntSource,
        newItem: IntSource,
    ): Boolean = oldItem.viewType == newItem.viewType
}
