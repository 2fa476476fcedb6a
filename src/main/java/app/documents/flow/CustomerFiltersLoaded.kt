/*
 * Effect carrying the customer filter menu entries, kept as the same list object under a read-only
 * List type.
 */
package app.documents.flow

import actions.ActionItem

class CustomerFiltersLoaded(customerFilterItemsList: ArrayList<ActionItem>) : DocumentsEffect() {
    val customerFilterItemsList: List<ActionItem> = customerFilterItemsList
}
