/*
 * Action carrying a FiltersModel, turned into a FiltersOpenWish for the feature.
 */
package documents.list

import app.parcel.FiltersModel

internal class FiltersChanged(val filtersModel: FiltersModel) : DocumentsListAction()
