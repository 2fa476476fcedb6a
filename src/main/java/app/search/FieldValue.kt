package app.search

/**
 * The loading result of one search page: in progress ([InProgressResult]), loaded
 * ([SuccessLoadingResult]) or failed ([ErrorLoadingResult]). [SearchState] keeps one for the first
 * page and one for the next.
 */
abstract class FieldValue
