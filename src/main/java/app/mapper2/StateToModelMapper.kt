package app.mapper2

import app.documents7.DocumentFiltersState
import app.filters2.FilterState
import app.util4.isConstantValue
import app.util4.isEnumConstant

/**
 * Copies the filter model fields and the buttons visibility flag one to one into the UI state.
 */
class StateToModelMapper : (FilterState) -> DocumentFiltersState {
    override fun invoke(state: FilterState): DocumentFiltersState {
        val model = state.filtersModel
        return DocumentFiltersState(
            selectedCustomerName = model.customer.name,
            documentDateText = model.dates.text,
            isEnumConstant = model.isEnumConstant(),
            isConstantValue = model.isConstantValue(),
            areFilterActionsButtonsAreVisible = state.filterActionsButtonsAreVisible
        )
    }
}
