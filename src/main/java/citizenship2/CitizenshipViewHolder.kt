/*
 * Keeps the inflated ItemCitizenshipBinding for one row so CitizenshipAdapter can bind text, state
 * and clicks into its root view.
 */
package citizenship2

import androidx.recyclerview.widget.RecyclerView
import ru.mirorio.onboarding.ribs.databinding.ItemCitizenshipBinding

class CitizenshipViewHolder(val viewBinding: ItemCitizenshipBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    companion object {
        const val defaultViewType = 0
    }
}
