package app.mapping

/**
 * The paged list feature's effects: the first page's load ([DataLoadedEvent]), a next page's
 * ([NextPageLoadedEvent]) or a picked row to hand on ([ValueWrapper]).
 */
abstract class LoadingResultEvent

class DataLoadedEvent(val loadingResult: LoadingResult<*>) : LoadingResultEvent()

class NextPageLoadedEvent(val loadingResult: LoadingResult<*>) : LoadingResultEvent()
