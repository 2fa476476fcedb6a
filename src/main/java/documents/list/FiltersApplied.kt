/*
 * View action carrying a FiltersModel, published when the feature reports FiltersOpenedEvent.
 */
package documents.list

import app.parcel.FiltersModel

internal class FiltersApplied(val filtersModel: FiltersModel) : DocumentsListViewAction()
