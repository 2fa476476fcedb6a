package app.documents.items

import app.source.DocumentListItem

/** The archive list's row shown while its next page loads, after the documents. */
class LoadingItem : DocumentListItem() {
    override val viewType: Int
        get() = LOADING_VIEW_TYPE

    companion object {
        const val LOADING_VIEW_TYPE = 1
    }
}

/** The archive list's only row when no document matches the filters. */
class EmptyDocumentsItem : DocumentListItem() {
    override val viewType: Int
        get() = EMPTY_VIEW_TYPE

    companion object {
        const val EMPTY_VIEW_TYPE = 2
    }
}
