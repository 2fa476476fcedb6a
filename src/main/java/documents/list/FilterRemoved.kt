/*
 * View action carrying a FiltersModel, published when the feature reports FiltersAppliedEvent.
 */
package documents.list

import app.parcel.FiltersModel

internal class FilterRemoved(val filtersModel: FiltersModel) : DocumentsListViewAction()
