package app.mapping

/** The paged list feature's news: a load failed ([NextPageFailure]) or a row was picked ([ResultWrapper]). */
abstract class NextPageResult

class NextPageFailure(val cause: Throwable) : NextPageResult()
