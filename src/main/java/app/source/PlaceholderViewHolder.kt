/*
 * A row with nothing to bind, built from either a loader layout or a no-result layout.
 */
package app.source

import app.ui.list.ItemViewHolder
import ru.selnotix.edo.ribs.databinding.ItemDocumentNoResultBinding
import ru.mirorio.design.databinding.ItemLoaderBinding

class PlaceholderViewHolder : ItemViewHolder {
    /**
     * Set by the chosen constructor: 0 for the loader binding, 1 for the no-result binding.
     */
    val viewType: Int

    constructor(viewBinding: ItemLoaderBinding) : super(viewBinding.root) {
        viewType = 0
    }

    constructor(viewBinding: ItemDocumentNoResultBinding) : super(viewBinding.root) {
        viewType = 1
    }

    override fun bind(item: Any?) = Unit
}
