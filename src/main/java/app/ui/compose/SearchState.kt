/*
 * Holds the query text and its selection range, loading flags for initial, shimmer and next-page
 * loads, the result list, and whether more pages can be requested.
 */
package app.ui.compose

import app.lists.ExtendedList

internal data class
SearchState(
    val searchString: String,
    val selectionStart: Int,
    val selectionEnd: Int,
    val isLoading: Boolean,
    val isShimmerLoading: Boolean,
    val items: ExtendedList,
    val isNextPageLoading: Boolean,
    val isCanPaging: Boolean
) {

    // Builds the text by hand, field by field in declaration order, under the label
    // SearchViewModel.
    override fun toString() = buildString {
        append("SearchViewModel(")
        append("searchString=")
        append(searchString)
        append(", selectionStart=")
        append(selectionStart)
        append(", selectionEnd=")
        append(selectionEnd)
        append(", isLoading=")
        append(isLoading)
        append(", isShimmerLoading=")
        append(isShimmerLoading)
        append(", items=")
        append(items)
        append(", isNextPageLoading=")
        append(isNextPageLoading)
        append(", isCanPaging=")
        append(isCanPaging)
        append(")")
    }
}
