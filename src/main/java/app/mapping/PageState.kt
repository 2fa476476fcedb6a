package app.mapping

/**
 * A paged list: how its first page's and next page's loads went and the rows it holds.
 */
data class PageState(
    val dataLoadingResult: LoadingResult<*>? = null,
    val nextPageLoadingResult: LoadingResult<*>? = null,
    val items: List<Any?> = emptyList(),
)
