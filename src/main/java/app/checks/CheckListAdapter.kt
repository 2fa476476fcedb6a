package app.checks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.list.CheckItem
import app.dashboard.list.CheckViewHolder
import app.dashboard.list.DashboardViewHolder
import app.dashboard.list.ListItem
import app.dashboard.list.LoadingItem
import app.ui.list.ItemViewHolder
import ru.mirorio.dashboard.ribs.databinding.ItemCheckLoaderBinding
import ru.mirorio.dashboard.ribs.databinding.ItemCheckOfListBinding
import ru.mirorio.dashboard.ribs.databinding.ItemSumOfListBinding

/**
 * The receipts list's rows: a day header with the day's total, one row a receipt, and the loader
 * row at the end while the next page loads. Each row's layout follows its [ListItem.viewType]
 * (0 day, 1 receipt, 2 loader). A tap on a receipt hands its encrypted link to [onSelect].
 */
internal class CheckListAdapter(
    diffCallback: DiffUtil.ItemCallback<ListItem>,
    private val onSelect: (String) -> Unit,
) : RecyclerView.Adapter<ItemViewHolder>() {

    private val differ = AsyncListDiffer(this, diffCallback)

    /**
     * Shows [items] (the mapper's rows, all of them [ListItem]s) once they are compared with the
     * rows shown now; [commitCallback] runs when the new rows are in.
     */
    fun submitList(items: List<Any>, commitCallback: Runnable) {
        differ.submitList(items.map { it as ListItem }, commitCallback)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int = differ.currentList[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_DAY -> DashboardViewHolder(ItemSumOfListBinding.inflate(inflater, parent, false))
            VIEW_TYPE_RECEIPT -> CheckViewHolder(ItemCheckOfListBinding.inflate(inflater, parent, false))
            else -> DashboardViewHolder(LoadingItem(), ItemCheckLoaderBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.bind(item)
        // Set on every bind, so a recycled row opens the receipt it shows now.
        if (item is CheckItem) {
            holder.itemView.setOnClickListener { onSelect(item.encryptedReceiptLink) }
        } else {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        }
    }

    private companion object {
        const val VIEW_TYPE_DAY = 0
        const val VIEW_TYPE_RECEIPT = 1
    }
}
