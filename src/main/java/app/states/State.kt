/*
 * List state: the accumulated documents, the paging token, the active filters and whether the next
 * page is loading.
 */
package app.states

import app.signing3.DocumentModel as ItemModel
import app.model.ModelBase
import app.parcel.FiltersModel

internal data class State(
    val documentsList: List<ItemModel>,
    val continuationToken: String,
    val filtersModel: FiltersModel,
    val isNextPageLoading: Boolean
) : ModelBase()
