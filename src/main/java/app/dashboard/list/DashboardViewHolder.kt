/*
 * One holder class serves three row layouts: the loader row, a sum row and a title row. The
 * constructor used fixes viewType at 0, 1 or 2, and bind dispatches on it. The binding field keeps
 * whatever that constructor received, and bind casts it back to the matching type.
 */
package app.dashboard.list

import app.ui.list.ItemViewHolder
import dashboard.DashboardItem
import app.dashboard.list.LoadingItem as PlaceholderSlots
import ru.mirorio.dashboard.ribs.databinding.ItemCheckLoaderBinding
import ru.mirorio.dashboard.ribs.databinding.ItemDashboardTitleBinding
import ru.mirorio.dashboard.ribs.databinding.ItemSumOfListBinding

class DashboardViewHolder : ItemViewHolder {

    /**
     * Set only by the constructors, and it decides which cast bind performs.
     */
    private val viewType: Int
    // Holds the placeholder slots for the loader row, otherwise the row's binding
    private val binding: Any

    /**
     * Loader row: keeps the placeholder slots instead of the view binding, and binding this row
     * does nothing.
     */
    constructor(placeholderSlots: PlaceholderSlots, viewBinding: ItemCheckLoaderBinding) : super(viewBinding.root) {
        this.viewType = 0
        this.binding = placeholderSlots
    }

    constructor(binding: ItemSumOfListBinding) : super(binding.root) {
        this.viewType = 1
        this.binding = binding
    }

    constructor(viewBinding: ItemDashboardTitleBinding) : super(viewBinding.root) {
        this.viewType = 2
        this.binding = viewBinding
    }


    override fun bind(item: Any?) {
        when (viewType) {
            // Types 0 and 1 both go through bindSumItem, which skips type 0, but the item must
            // still be a ListItem or the cast fails.
            0, 1 -> bindSumItem(item as ListItem)
            else -> {
                binding as ItemDashboardTitleBinding
                // A title row expects a DashboardItem, and any other item fails the cast.
                val title = item as DashboardItem
                binding.title.setText(title.title)
            }
        }
    }

    fun bindSumItem(item: ListItem) {
        when (viewType) {
            0 -> { }
            else -> {
                binding as ItemSumOfListBinding
                // Only a DaySumItem is accepted here, so passing another ListItem to a sum row
                // throws.
                val daySumItem = item as DaySumItem
                binding.checkName.text = daySumItem.day
                binding.checkSum.text = daySumItem.sum
            }
        }
    }
}
