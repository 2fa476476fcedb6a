/*
 * Immutable search screen state: the query with its selection, loading results for the first and
 * next page, the loaded items and the next page id.
 */
package app.search

import app.model.ModelBase

data class SearchState(
    val searchString: String,
    val selectionStart: Int,
    val selectionEnd: Int,
    val dataLoadingResult: FieldValue?,
    val nextPageLoadingResult: FieldValue?,
    val items: List<Any>,
    val nextPageId: String
) : ModelBase() {
    /**
     * False when nextPageId is empty or a next-page load is running; for example, id "p2" with an
     * error result gives true.
     */
    val hasNextPage: Boolean = nextPageId.isNotEmpty() && nextPageLoadingResult !is InProgressResult
    val isDataLoading: Boolean = dataLoadingResult is InProgressResult

    override fun toString(): String =
        "State(searchString=$searchString, selectionStart=$selectionStart, selectionEnd=$selectionEnd, " +
            "dataLoadingResult=$dataLoadingResult, nextPageLoadingResult=$nextPageLoadingResult, " +
            "items=$items, nextPageId=$nextPageId)"
}
