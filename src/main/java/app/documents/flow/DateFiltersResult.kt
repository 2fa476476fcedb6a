/*
 * Result holding the date filter entries, built by EffectReducer from a DateFiltersLoaded effect.
 */
package app.documents.flow

import actions.ActionItem

class DateFiltersResult(val dateFilterItemsList: List<ActionItem>) : DocumentsResultType() {

}
