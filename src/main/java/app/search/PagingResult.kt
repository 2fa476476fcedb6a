package app.search

/**
 * The search's news: a failure for the root to show ([ErrorPagingResult]) or a picked value that
 * the search node hands on to its output ([ValueHolder]).
 */
abstract class PagingResult
