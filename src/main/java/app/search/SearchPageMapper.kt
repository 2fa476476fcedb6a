/*
 * Binds a search string and selection, then pairs them with each incoming loading result as a
 * SearchPageLoaded.
 */
package app.search

class SearchPageMapper (
    private val searchString: String,
    private val selectionStart: Int,
    private val selectionEnd: Int
) : (FieldValue) -> SearchPageLoaded {

    override fun invoke(loadingResult: FieldValue) =
        SearchPageLoaded(searchString, selectionStart, selectionEnd, loadingResult)
}
