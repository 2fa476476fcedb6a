/*
 * Binds a Document to the item_docs layout: title, subtitle, a download icon shown only for
 * DownloadableDocument, and a click on the row that reports the item.
 */
package app.documents5

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.mirorio.design.databinding.ItemDocsBinding

class DocumentViewHolder(val binding: ItemDocsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Document, onItemClickListener: (Document) -> Unit) {
        with(binding) {
            docTitle.text = item.title
            docSubTitle.text = item.subTitle
            docDownload.visibility = if (item is DownloadableDocument) View.VISIBLE else View.GONE
            // The progress bar is hidden on every bind because holders are reused and may still
            // show it from an earlier item.
            docDownloadingProgressBar.visibility = View.GONE

            binding.root.setOnClickListener { onItemClickListener(item) }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
