package cydavex

import androidx.recyclerview.widget.DiffUtil

class CydaVexDiffCallback(
    private val oldList: List<CydaVex>,
    private val newList: List<CydaVex>,
) : DiffUtil.Callback() {

    private val getId: (CydaVex) -> String = CydaVexTitleGetter

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Rows match by title, so two items with the same title count as the same row.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return getId(oldList[oldItemPosition]) == getId(newList[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // CydaVex does not override equals, so this is reference equality: an item counts as
        // unchanged only when it is the same object.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
