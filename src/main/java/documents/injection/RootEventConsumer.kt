/*
 * Turns news into navigation and actions for the documents node, with one mode per news source:
 * the root feature (0), the documents list (1), the filters screen (2) and the filter selector
 * (any other value). Each mode casts value to the type it expects, so a value of another type, or
 * null, throws. Navigation is done with push and pop on root.backStack, and data changes go to
 * root.feature or to the documentsListActions and documentsFiltersActions relays. Every branch
 * that closes a screen pops before it sends its follow-up.
 */
package documents.injection

import backstackpop.PopOperations
import backstackpush.PushOperations
import backstackquery.BackStackQueries
import app.filters.NoneState as ClearFiltersClicked
import app.filters.CustomerFilterAction
import app.filters.DateFilterAction
import app.filters.FiltersRequest as DocumentsFiltersNews
import app.filters.FiltersStateAction as FiltersApplied
import app.filters.EmptyState as ResetFiltersClicked
import documents.list.FiltersChanged as ApplyFilters
import documents.list.DocumentsListViewAction as DocumentsListNews
import documents.list.FilterRemoved as FiltersUpdated
import documents.list.ErrorOccurred as HideLoading
import documents.list.Back as NavigateBack
import documents.list.FileSelected as OpenDocument
import documents.list.FilterAdded as OpenFilters
import documents.list.FiltersApplied as ReloadDocuments
import documents.list.DocumentsPageLoaded as SetDocuments
import documents.list.ShowShimmerLoading as ShowLoading
import app.util3.ConfirmationOutcome as FilterSelected
import app.util3.ConfirmationResult as FilterSelectorParams
import io.reactivex.functions.Consumer
import app.parcel.CustomerFilter
import app.parcel.AllCustomersOption as CustomerFilterNotSet
import app.parcel.CustomerOption as CustomerFilterSelected
import app.parcel.DateFilter
import app.parcel.AllDatesOption as DateFilterNotSet
import app.parcel.DateOption as DateFilterSelected
import app.parcel.FilterItemData as FilterActionItemType
import app.documents.flow.LoadCustomerFilters as ClearFilters
import app.documents.flow.FailureResult as ExternalNavigation
import app.documents.flow.FiltersChanged as LoadDocuments
import app.documents.flow.EmptyResult as LoadingStarted
import app.documents.flow.DocumentsResult as OpenDocumentsList
import app.documents.flow.LoadDateFilters as ResetFilters
import app.documents.flow.DocumentsResultType as RootNews
import app.documents.flow.CustomerFiltersResult as SelectCustomerFilter
import app.documents.flow.DateFiltersResult as SelectDateFilter
import ru.selnotix.sol.R
import documents.injection.FilterSelector as FilterSelectorConfiguration
import documents.injection.FiltersScreen as DocumentsFiltersConfiguration
import documents.injection.LoadingLayoutConfiguration as LoadingConfiguration
import documents.injection.PdfViewer as PdfViewerConfiguration
import errors.reportErrorToNode

/**
 * Consumes news of the root feature and of the child ribs and translates them
 * into navigation and actions of [root]; [mode] selects which news are handled.
 */
class RootEventConsumer(
    @JvmField val root: DocumentsNode,
    @JvmField val mode: Int,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (mode) {
            0 -> {
                val news = value as RootNews
                val backStack = root.backStack
                // LoadingStarted pushes the loading screen. The failure and documents results
                // later pop the top screen without checking which screen it is, unlike HideLoading
                // in mode 1.
                when (news) {
                    is LoadingStarted -> PushOperations.push(backStack, LoadingConfiguration)
                    is ExternalNavigation -> {
                        PopOperations.pop(backStack)
                        reportErrorToNode(news.cause, root.screenNode())
                    }
                    is OpenDocumentsList -> {
                        PopOperations.pop(backStack)
                        // Elements that are not DocumentModel are dropped: for a page of 3 items
                        // holding 2 DocumentModel values, SetDocuments carries those 2 together
                        // with the continuation token.
                        root.documentsListActions.accept(SetDocuments(news.continuationToken, news.documentsList.filterIsInstance<app.signing3.DocumentModel>()))
                    }
                    is SelectDateFilter -> {
                        // Date and customer selections open the same selector configuration. They
                        // differ only in the item list and the title string, and the third
                        // argument is null in both.
                        val params = FilterSelectorParams(news.dateFilterItemsList, R.string.documents_filter_date_title, null)
                        PushOperations.push(backStack, FilterSelectorConfiguration(params))
                    }
                    is SelectCustomerFilter -> {
                        val params = FilterSelectorParams(news.customerFilterItemsList, R.string.documents_filter_customer_title, null)
                        PushOperations.push(backStack, FilterSelectorConfiguration(params))
                    }
                }
            }
            1 -> {
                val news = value as DocumentsListNews
                val backStack = root.backStack
                // FiltersUpdated asks the feature for a load with refresh and clearFilters set.
                // ReloadDocuments passes only the filters model and leaves the other LoadDocuments
                // arguments at their defaults.
                when (news) {
                    is OpenFilters -> PushOperations.push(backStack, DocumentsFiltersConfiguration(news.filtersModel))
                    is FiltersUpdated -> root.feature.accept(LoadDocuments(refresh = true, clearFilters = true, filtersModel = news.filtersModel))
                    is ShowLoading -> PushOperations.push(backStack, LoadingConfiguration)
                    is HideLoading -> {
                        // Pops only when the loading screen is on top, so a HideLoading that
                        // arrives after the loading screen is gone leaves the current screen in
                        // place.
                        if (BackStackQueries.activeConfiguration(backStack) == LoadingConfiguration) {
                            PopOperations.pop(backStack)
                        }
                    }
                    is NavigateBack -> PopOperations.pop(backStack)
                    is OpenDocument -> {
                        // The current top is popped first, so the PDF viewer replaces it instead
                        // of stacking over it.
                        PopOperations.pop(backStack)
                        PushOperations.push(backStack, PdfViewerConfiguration(news.fileUri, news.title))
                    }
                    is ReloadDocuments -> root.feature.accept(LoadDocuments(filtersModel = news.filtersModel))
                }
            }
            // Only FiltersApplied navigates; reset and clear are forwarded to the feature as
            // ResetFilters and ClearFilters.
            2 -> {
                val news = value as DocumentsFiltersNews
                when (news) {
                    is ResetFiltersClicked -> root.feature.accept(ResetFilters)
                    is ClearFiltersClicked -> root.feature.accept(ClearFilters)
                    is FiltersApplied -> {
                        PopOperations.pop(root.backStack)
                        root.documentsListActions.accept(ApplyFilters(news.filtersModel))
                    }
                }
            }
            else -> {
                val event = value as FilterSelected
                // The selector is closed before the choice is applied, whatever that choice is.
                PopOperations.pop(root.backStack)
                // Requires the selected item's type to be a FilterActionItemType; any other type
                // makes the cast throw.
                val filterType = (event.item.type as FilterActionItemType).filterType
                val actions = root.documentsFiltersActions
                // A NotSet option sends a default-constructed DateFilter or CustomerFilter, and a
                // Selected option sends its own filter. A filterType that matches none of the four
                // cases sends nothing, even though the selector has already been popped.
                when (filterType) {
                    is DateFilterNotSet -> actions.accept(DateFilterAction(DateFilter()))
                    is DateFilterSelected -> actions.accept(DateFilterAction(filterType.filter))
                    is CustomerFilterNotSet -> actions.accept(CustomerFilterAction(CustomerFilter()))
                    is CustomerFilterSelected -> actions.accept(CustomerFilterAction(filterType.filter))
                }
            }
        }
    }
}
