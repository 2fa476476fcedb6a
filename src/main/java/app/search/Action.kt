package app.search

/**
 * What the search reducer applies to [SearchState]: the first page's result for a search string
 * ([SearchPageLoaded]) or the next page's result ([LoadingResultAction]).
 */
abstract class Action
