/*
 * Keeps a row's ItemCydaVexBinding together with the three photo-type callbacks, so the click
 * actions CydaVexAdapter sets while binding can reach them through the holder.
 */
package cydavex

import androidx.recyclerview.widget.RecyclerView
import kotlin.Function3 as MaterializerFunction
import ru.mirorio.onboarding.ribs.databinding.ItemCydaVexBinding

class CydaVexViewHolder(
    val binding: ItemCydaVexBinding,
    val onAddItemClickListener: (residencePhotoType: String) -> Unit,
    val onDeleteClickListener: (residencePhotoType: String) -> Unit,
    val onReloadClickListener: (residencePhotoType: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
