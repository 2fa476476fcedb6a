/*
 * Holds the filter label texts, chip states and action-button visibility that the filters view
 * renders.
 */
package app.documents7

class DocumentFiltersState(
    val dateFilterText: String,
    val customerFilterText: String,
    val selfEmployedAgreementsChecked: Boolean,
    val actsChecked: Boolean,
    val showFilterActions: Boolean
)
