package app.filters2

import app.parcel.DefaultDocumentFilter
import io.reactivex.Observable

/**
 * Maps each action to at most one effect; the when must cover every action type.
 */
class FilterReducer : Function2<FilterState, FilterAction, Observable<FilterEffect>> {
    override fun invoke(state: FilterState, action: FilterAction): Observable<FilterEffect> =
        when (action) {
            is SelectDocumentFilterAction -> {
                // Selecting the filter type that is already active resets it to the default one
                if (action.selectedDocumentFilter::class.java == state.filtersModel.documentFilter::class.java) {
                    // The check compares classes only, so reselecting the same type with other
                    // contents still resets.
                    val defaultDocumentFilter = DefaultDocumentFilter()
                    com.bumptech.glide.b.y(DocumentFilterEffect(defaultDocumentFilter))
                } else if (action.selectedDocumentFilter.isChecked()) {
                    com.bumptech.glide.b.y(DocumentFilterEffect(action.selectedDocumentFilter))
                } else {
                    Observable.empty<FilterEffect>()
                }
            }
            is ResetFiltersAction -> {
                com.bumptech.glide.b.y(ResetFiltersEffect)
            }
            is SelectDateFilterAction -> {
                com.bumptech.glide.b.y(DateFilterEffect(action.selectedDateFilter))
            }
            is LoadCustomersAction -> {
                com.bumptech.glide.b.y(ClearFiltersEffect)
            }
            is SelectCustomerFilterAction -> {
                com.bumptech.glide.b.y(CustomerFilterEffect(action.selectedCustomerFilter))
            }
            is LoadDocumentsAction -> {
                com.bumptech.glide.b.y(ClearResultsAction)
            }
            is LoadDatesAction -> {
                com.bumptech.glide.b.y(ShowResultsEffect)
            }
        }
}
