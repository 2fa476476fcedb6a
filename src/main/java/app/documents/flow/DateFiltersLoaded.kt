/*
 * Effect carrying the date filter menu entries, kept as the same list object under a read-only
 * List type.
 */
package app.documents.flow

import actions.ActionItem

class DateFiltersLoaded(dateFilterItemsList: ArrayList<ActionItem>) : DocumentsEffect() {
    val dateFilterItemsList: List<ActionItem> = dateFilterItemsList
}
