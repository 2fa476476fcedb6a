/*
 * Shows documents in a RecyclerView with a single holder type, diffing with DocumentDiffCallback
 * and passing each click back through onSelect.
 */
package app.documents5

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.mirorio.design.databinding.ItemDocsBinding

class DocsAdapter(
    private val onSelect: (Document) -> Unit
) : ListAdapter<Document, RecyclerView.ViewHolder>(DocumentDiffCallback()) {

    /**
     * Ids come from the document's hashCode, so equal documents share an id. RecyclerView uses
     * them only when stable ids are enabled.
     */
    override fun getItemId(position: Int) = getItem(position).hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DocumentViewHolder(ItemDocsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The cast holds because onCreateViewHolder only ever creates a DocumentViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as DocumentViewHolder).bind(getItem(position), onSelect)
}
