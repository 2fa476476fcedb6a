package app.parcel

import kotlinx.parcelize.Parcelize

/**
 * The document type filter the archive starts with and returns to when the active type chip is
 * clicked again: no type chip is checked and [title] (empty) narrows the list to no type.
 */
@Parcelize
data class DefaultDocumentFilter(
    private val checked: Boolean = false,
    private val title: String = "",
) : ParcelableItem() {

    override fun getLabel(): String = title

    override fun isChecked(): Boolean = checked
}
