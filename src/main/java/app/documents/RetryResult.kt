package app.documents

/**
 * News for RetryEffect: retry the download.
 */
object RetryResult : DocResult()
