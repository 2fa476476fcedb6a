/*
 * Folds effects into the state. Only DocumentsLoaded builds a new state; every other effect
 * returns the same state instance.
 */
package app.documents.flow

class StateReducer :
    (DocumentsState, DocumentsEffect) -> DocumentsState {
    override fun invoke(state: DocumentsState, effect: DocumentsEffect): DocumentsState =
        when (effect) {
            is LoadFailed,
            is EmptyState,
            is FilledState,
            is CustomerFiltersLoaded,
            is DateFiltersLoaded -> state

            is DocumentsLoaded -> with(effect.documentsData) {
                // Documents and token come from the new data, and its other fields are kept as
                // loaded, but the previous companies list survives unless needCompanies is set, so
                // a page without companies doesn't empty the customer filter menu.
                DocumentsState(copy(
                    companiesList = if(needCompanies) companiesList else state.documentsData.companiesList,
                    documentsList = documentsList,
                    continuationToken = continuationToken ))
            }
        }
}
