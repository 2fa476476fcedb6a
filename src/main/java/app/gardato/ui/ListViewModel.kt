/*
 * Immutable state for a paged list screen: its title, loading flags, items and whether more pages
 * can be requested.
 */
package app.gardato.ui

import app.lists.ExtendedList

internal data class ListViewModel(
    val title: String?,
    val isLoading: Boolean,
    val isShimmerLoading: Boolean,
    val items: ExtendedList,
    val isNextPageLoading: Boolean,
    val isCanPaging: Boolean,
)
