/*
 * Shows CydaVex document slots in a RecyclerView and reports taps back by residencePhotoType.
 * setItems diffs the old and new lists with CydaVexDiffCallback before swapping them.
 * onCreateViewHolder builds a CydaVexViewHolder that carries the three callbacks. onBindViewHolder
 * derives each row's text colors, visible buttons and background from the item's hasFile, isError
 * and isLoading flags. The listeners receive only the photo type, never the item.
 */
package cydavex

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import helpers.PlaceHelpers
import ru.selnotix.sol.R
import ru.mirorio.onboarding.ribs.databinding.ItemCydaVexBinding

class CydaVexAdapter(
    private val onAddItemClickListener: (residencePhotoType: String) -> Unit,
    private val onDeleteClickListener: (residencePhotoType: String) -> Unit,
    private val onReloadClickListener: (residencePhotoType: String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once, on the first onCreateViewHolder, from the parent's root view context, and
     * reused for every later row.
     */
    private lateinit var layoutInflater: LayoutInflater

    private var items: List<CydaVex> = listOf()

    override fun getItemCount(): Int = items.size

    /** Shows [newItems], telling the list only the rows that changed ([CydaVexDiffCallback]). */
    fun setItems(newItems: List<CydaVex>) {
        // The diff is computed while items still holds the old list, since the callback reads both
        // lists by position. The new list is stored before dispatching, so rebinds caused by the
        // updates read the new items.
        val diff = DiffUtil.calculateDiff(CydaVexDiffCallback(items, newItems))
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.rootView.context)
        }
        return CydaVexViewHolder(
            binding = ItemCydaVexBinding.inflate(layoutInflater, parent, false),
            onAddItemClickListener = onAddItemClickListener,
            onDeleteClickListener = onDeleteClickListener,
            onReloadClickListener = onReloadClickListener,
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.also { _holder ->
            val item = items[position]

            // The cast holds because onCreateViewHolder only creates CydaVexViewHolder.
            _holder as CydaVexViewHolder
            _holder.binding.apply {
                cydaVexTitle.apply {
                    text = item.title
                    setTextColor(
                        PlaceHelpers.getColorFromThemeAttribute(
                            if (item.isError) R.attr.textNegative else R.attr.textPrimary,
                            context
                        )
                    )
                }
                cydaVexSubtitle.apply {
                    text = item.subtitle
                    // Only null hides the subtitle; an empty string still shows an empty view.
                    isVisible = item.subtitle != null
                    setTextColor(
                        PlaceHelpers.getColorFromThemeAttribute(
                            if (item.isError) R.attr.textNegative else R.attr.textPrimary,
                            context
                        )
                    )
                }
                cydaVexSecondaryText.apply {
                    text = item.secondaryText
                    isVisible = item.secondaryText != null
                    setTextColor(
                        PlaceHelpers.getColorFromThemeAttribute(
                            if (item.isError) R.attr.textNegative else R.attr.textSecondary,
                            context
                        )
                    )
                }
                btnDelete.apply {
                    ImageViewCompat.setImageTintList(
                        this,
                        ColorStateList.valueOf(
                            PlaceHelpers.getColorFromThemeAttribute(
                                if (item.isError) R.attr.graphicNegative else R.attr.graphicPrimary,
                                context
                            )
                        )
                    )
                    // Delete shows when there is a file or an error, but never while loading; for
                    // example, hasFile=true with isLoading=true hides it.
                    isVisible = (item.hasFile || item.isError) && item.isLoading.not()
                    PlaceHelpers.setOnClickAction(this) {
                        _holder.onDeleteClickListener(item.residencePhotoType)
                    }
                }
                // Add shows only for an empty slot: no file, no error and not loading. Because it
                // needs isError false, it never shows together with the retry icon.
                btnAdd.isVisible = item.hasFile.not()
                        && item.isError.not()
                        && item.isLoading.not()
                progressBar.isVisible = item.isLoading
                iconRepeat.apply {
                    isVisible = item.isError
                    PlaceHelpers.setOnClickAction(this) {
                        _holder.onReloadClickListener(item.residencePhotoType)
                    }
                }
                container.apply {
                    background = context.getDrawable(
                        when {
                            // Loading is checked before error, so isLoading=true with isError=true
                            // still gets the uploaded background, as does an error slot that has a
                            // file.
                            item.isLoading || item.hasFile -> R.drawable.bg_document_uploaded
                            item.isError -> R.drawable.bg_document_error
                            else -> R.drawable.bg_document_not_uploaded
                        }
                    )
                    // A tap anywhere on the container asks to add a photo, whatever the slot's
                    // state, even when a file already exists.
                    PlaceHelpers.setOnClickAction(this) {
                        _holder.onAddItemClickListener(item.residencePhotoType)
                    }
                }
            }
        }
    }
}
