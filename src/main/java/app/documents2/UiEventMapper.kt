/*
 * Maps each documents UI event to one wish. Empty-state and yield events map to shared INSTANCE
 * wishes, a filter change carries its filter, and an item event becomes a download of that item.
 */
package app.documents2

import app.documents3.DocumentItemState
import app.documents3.DocumentsUiEvent
import app.documents3.EmptyStateEvent
import app.documents3.FilterChangedAction
import app.documents3.YieldEvent
import app.states.Wish as DocumentsWish
import app.states.DownloadWish
import app.states.EmptyState
import app.states.FilterChangeWish
import app.states.YieldState

class UiEventMapper : (DocumentsUiEvent)
    -> DocumentsWish {
    /**
     * The when has no else branch, so any new event subtype needs its own branch here before this
     * compiles.
     */
    override fun invoke(uiEvent: DocumentsUiEvent): DocumentsWish = when (uiEvent) {
        is EmptyStateEvent -> EmptyState.INSTANCE
        is FilterChangedAction -> FilterChangeWish(uiEvent.documentFilter)
        is DocumentItemState -> DownloadWish(uiEvent.item)
        is YieldEvent -> YieldState.INSTANCE
    }

}
