/*
 * Lays out the document archive's rows in a ListAdapter diffed by DocumentDiffCallback. Each row's
 * viewType picks its holder, and binding hands the item to that holder. Only document rows get a
 * click listener.
 */
package app.source

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.documents.items.EmptyDocumentsItem
import app.documents.items.LoadingItem
import app.ui.list.ItemViewHolder
import ru.mirorio.design.databinding.ItemLoaderBinding
import ru.selnotix.edo.ribs.databinding.ItemDocumentBinding
import ru.selnotix.edo.ribs.databinding.ItemDocumentNoResultBinding

/**
 * The document archive's list: a row per document ([DocumentViewHolder]), the loader while the next
 * page loads and the no-result row ([PlaceholderViewHolder]). A tapped document goes to [onSelect].
 */
class DocumentsAdapter(
    private val onSelect: (DocumentItem) -> Unit,
) : ListAdapter<DocumentListItem, ItemViewHolder>(DocumentDiffCallback()) {

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The loader and no-result types get a PlaceholderViewHolder; every other type, a document
        // row's 0 among them, gets a DocumentViewHolder.
        return when (viewType) {
            LoadingItem.LOADING_VIEW_TYPE -> PlaceholderViewHolder(ItemLoaderBinding.inflate(inflater, parent, false))
            EmptyDocumentsItem.EMPTY_VIEW_TYPE ->
                PlaceholderViewHolder(ItemDocumentNoResultBinding.inflate(inflater, parent, false))
            else -> DocumentViewHolder(ItemDocumentBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        if (item is DocumentItem) {
            // This is set on every bind, so a reused view calls onSelect with the item it now
            // shows, not the one it showed first.
            holder.itemView.setOnClickListener { onSelect(item) }
        }
    }
}
