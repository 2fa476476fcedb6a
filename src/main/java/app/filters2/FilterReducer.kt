/*
 * Turns each user filter action into an Observable of at most one FilterEffect. Most actions map
 * directly to a single effect. Document selection is the exception: it can reset to the default,
 * apply the new filter, or emit nothing. FilterStateReducer and EffectToCommandMapper then consume
 * the emitted effect.
 */
package app.filters2

import app.parcel.DefaultDocumentFilter
import io.reactivex.Observable

class FilterReducer : Function2<FilterState, FilterAction, Observable<FilterEffect>> {
    override fun invoke(state: FilterState, action: FilterAction): Observable<FilterEffect> =
        when (action) {
            is SelectDocumentFilterAction -> {
                // Selecting the filter type that is already active resets it to the default one
                if (action.selectedDocumentFilter::class.java == state.filtersModel.documentFilter::class.java) {
                    // Only runtime classes are compared, so any instance of the active type
                    // resets, whatever its checked flag. For example, picking a
                    // DefaultDocumentFilter while one is active still emits a fresh
                    // DefaultDocumentFilter.
                    val defaultDocumentFilter = DefaultDocumentFilter()
                    Observable.just(DocumentFilterEffect(defaultDocumentFilter))
                } else if (action.selectedDocumentFilter.isChecked()) {
                    // Reached only when the type differs from the active one and the selection
                    // reports itself checked.
                    Observable.just(DocumentFilterEffect(action.selectedDocumentFilter))
                } else {
                    // An unchecked selection of a different type emits no effect for this action.
                    Observable.empty<FilterEffect>()
                }
            }
            is ResetFiltersAction -> {
                Observable.just(ResetFiltersEffect)
            }
            is SelectDateFilterAction -> {
                Observable.just(DateFilterEffect(action.selectedDateFilter))
            }
            is LoadCustomersAction -> {
                // LoadCustomersAction maps to ClearFiltersEffect, which the mapper turns into
                // CloseCommand.
                Observable.just(ClearFiltersEffect)
            }
            is SelectCustomerFilterAction -> {
                Observable.just(CustomerFilterEffect(action.selectedCustomerFilter))
            }
            is LoadDocumentsAction -> {
                // ClearResultsAction is emitted here as an effect, and FilterStateReducer answers
                // it by resetting every filter to its default.
                Observable.just(ClearResultsAction)
            }
            is LoadDatesAction -> {
                // LoadDatesAction maps to ShowResultsEffect, which leads to ShowFiltersCommand
                // with the current model.
                Observable.just(ShowResultsEffect)
            }
        }
}
