/*
 * Computes the next State from an effect; any effect not handled leaves the state as it is. A page
 * effect appends its items and stores its token, NoteState marks a page load, and a filter change
 * starts paging over.
 */
package app.states

import app.signing3.DocumentModel as ItemModel

internal class StateReducer : (State, Effect) -> State {

    override fun invoke(state: State, effect: Effect): State {
        return when (effect) {
            is DocumentsPageEffect -> {
                // Example: 20 loaded items plus a 10-item page give a 30-item list.
                val updatedList = mutableListOf<ItemModel>().also {
                    it.addAll(state.documentsList)
                    it.addAll(effect.documentsList)
                }

                state.copy(
                    documentsList = updatedList,
                    continuationToken = effect.continuationToken,
                    isNextPageLoading = false
                )
            }

            is FiltersChangedEffect -> {
                // The token becomes empty and isNextPageLoading keeps its value.
                state.copy(
                    documentsList = emptyList(),
                    continuationToken = "",
                    filtersModel = effect.filtersModel
                )
            }

            is NoteState -> state.copy(isNextPageLoading = true)


            is FooterState,
            is HeaderState,
            is ItemState,
            is LoadFailedEffect,
            is MenuState,
            is DownloadFileEffect,
            -> state
            else -> state
        }
    }

}
