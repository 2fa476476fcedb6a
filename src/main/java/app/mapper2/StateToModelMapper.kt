/*
 * Maps filter state to the document filters screen model. The customer and date filter names
 * become texts, with an empty string when a name is null. The two checkbox flags come from the
 * filters model, and the visibility of the action buttons passes straight through.
 */
package app.mapper2

import app.documents7.DocumentFiltersState
import app.filters2.FilterState
import app.filters.isConstantValue
import app.filters.isEnumConstant

class StateToModelMapper : (FilterState) -> DocumentFiltersState {
    override fun invoke(state: FilterState): DocumentFiltersState {
        val model = state.filtersModel
        return DocumentFiltersState(
            customerFilterText = model.customerFilter.name.orEmpty(),
            dateFilterText = model.dateFilter.name.orEmpty(),
            selfEmployedAgreementsChecked = model.isEnumConstant,
            actsChecked = model.isConstantValue,
            showFilterActions = state.filterActionsButtonsAreVisible
        )
    }
}
