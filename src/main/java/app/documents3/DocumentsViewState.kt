/*
 * Holds the chip states and the document rows that DocumentsListView renders.
 */
package app.documents3

import app.source.DocumentListItem as DocumentItem

class DocumentsViewState(
    val filtersChipsViewModel: FiltersChipsViewModel,
    documentsList: ArrayList<DocumentItem>
) {
    val documentsList: List<DocumentItem> = documentsList
}
