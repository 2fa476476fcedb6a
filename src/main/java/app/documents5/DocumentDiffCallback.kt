/*
 * Items match by equality and count as unchanged when their titles are equal, so a change to the
 * subtitle alone does not trigger a rebind.
 */
package app.documents5

import androidx.recyclerview.widget.DiffUtil

class DocumentDiffCallback : DiffUtil.ItemCallback<Document>() {
    override fun areItemsTheSame(oldItem: Document, newItem: Document) = oldItem == newItem
    override fun areContentsTheSame(oldItem: Document, newItem: Document) = oldItem.title == newItem.title
}
