/*
 * Shows one DocumentItem by copying its icon resource, title and subtitle into the row's views.
 */
package app.source

import app.ui.list.ItemViewHolder
import ru.selnotix.edo.ribs.databinding.ItemDocumentBinding

class DocumentViewHolder(
    val viewBinding: ItemDocumentBinding,
) : ItemViewHolder(viewBinding.root) {
    override fun bind(item: Any?) {
        // Any item that is not a DocumentItem throws ClassCastException here.
        val documentItem = item as DocumentItem
        viewBinding.documentIcon.setImageResource(documentItem.iconRes)
        viewBinding.documentTitle.text = documentItem.title
        viewBinding.documentSubtitle.text = documentItem.subtitle
    }
}
