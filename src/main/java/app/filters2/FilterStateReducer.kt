/*
 * Applies each FilterEffect to FilterState and returns the next state. Each selection effect
 * replaces one filter in the model and recomputes the live button flag. That flag turns false only
 * when the init flag is false and the new filter is empty: a DefaultDocumentFilter, or a date or
 * customer filter failing its ChatUtils check. ClearResultsAction resets the whole model. The
 * other three effects keep state and leave their work to EffectToCommandMapper's commands.
 */
package app.filters2

import app.parcel.CustomerFilter
import app.parcel.DateFilter
import app.parcel.DefaultDocumentFilter
import app.parcel.FiltersModel
import app.filters2.FilterChecks as ChatUtils

class FilterStateReducer : Function2<FilterState, FilterEffect, FilterState> {
    override fun invoke(state: FilterState, effect: FilterEffect): FilterState {
        return when (effect) {
            is DocumentFilterEffect -> {
                // Example: with the init flag false, a DefaultDocumentFilter hides the buttons.
                // Any other document filter, or an init flag of true, shows them.
                FilterState.copyWith(
                    state,
                    state.filtersModel.copy(documentFilter = effect.documentFilter),
                    if (effect.documentFilter is DefaultDocumentFilter && state.filterActionsButtonsAreVisibleInInit == false) {
                        false
                    } else {
                        true
                    },
                )
            }
            is DateFilterEffect -> {
                // Only the incoming date filter is checked, so earlier document or customer
                // choices do not keep the buttons visible here.
                FilterState.copyWith(
                    state,
                    state.filtersModel.copy(dateFilter = effect.dateFilter),
                    if (state.filterActionsButtonsAreVisibleInInit == false && !ChatUtils.hasNonEmptyNames(effect.dateFilter)) {
                        false
                    } else {
                        true
                    },
                )
            }
            is CustomerFilterEffect -> {
                // Same rule as for dates, using ChatUtils.hasNonEmptyName on the new customer
                // filter alone.
                FilterState.copyWith(
                    state,
                    state.filtersModel.copy(customerFilter = effect.customerFilter),
                    if (state.filterActionsButtonsAreVisibleInInit == false && !ChatUtils.hasNonEmptyName(
                            effect.customerFilter,
                        )
                    ) {
                        false
                    } else {
                        true
                    },
                )
            }
            // This effect and the two below return the same state object; their outcome comes from
            // EffectToCommandMapper's commands.
            ClearFiltersEffect -> {
                state
            }
            ClearResultsAction -> {
                // Builds a fresh model with default document, date and customer filters, and sets
                // the live flag back to the init flag.
                FilterState.copyWith(
                    state,
                    FiltersModel(
                        DefaultDocumentFilter(),
                        DateFilter(),
                        CustomerFilter(),
                    ),
                    state.filterActionsButtonsAreVisibleInInit,
                )
            }
            ResetFiltersEffect -> {
                state
            }
            ShowResultsEffect -> {
                state
            }
        }
    }
}
