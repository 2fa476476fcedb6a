/*
 * Shows CitizenshipItem rows in a RecyclerView through ListAdapter, which diffs each submitted
 * list with CitizenshipDiffCallback. Each row's root view gets the citizenship title, enabled and
 * checked state, and a click listener that hands the bound item to onClickListener.
 */
package citizenship2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.mirorio.onboarding.ribs.databinding.ItemCitizenshipBinding

class CitizenshipAdapter(private val onClickListener: (CitizenshipItem) -> Unit) :
    ListAdapter<CitizenshipItem, RecyclerView.ViewHolder>(CitizenshipDiffCallback()) {

    /**
     * The id is the item's hashCode, which mixes in isSelected and isEnabled, so toggling either
     * flag changes the row's id.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CitizenshipViewHolder(
        ItemCitizenshipBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CitizenshipViewHolder).apply {
            val item = getItem(position)
            viewBinding.root.apply {
                text = item.citizenship.title
                isEnabled = item.isEnabled
                isChecked = item.isSelected
                setOnClickListener {
                    onClickListener(item)
                }
            }
        }
    }
}
