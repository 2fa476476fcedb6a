/*
 * Action recording a search string, its selection range and that page's loading result.
 */
package app.search

class SearchPageLoaded(val searchString: String, val selectionStart: Int, val selectionEnd: Int,
                       val loadingResult: FieldValue) : Action()
