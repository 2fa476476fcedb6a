/*
 * View action carrying a FiltersModel, published when the feature reports FiltersClearedEvent.
 */
package documents.list

import app.parcel.FiltersModel

internal class FilterAdded(val filtersModel: FiltersModel) : DocumentsListViewAction()
