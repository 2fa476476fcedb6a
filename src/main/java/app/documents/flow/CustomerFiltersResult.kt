/*
 * Result holding the customer filter entries, built by EffectReducer from a CustomerFiltersLoaded
 * effect.
 */
package app.documents.flow

import actions.ActionItem

class CustomerFiltersResult(val customerFilterItemsList: List<ActionItem>) : DocumentsResultType() {

}
