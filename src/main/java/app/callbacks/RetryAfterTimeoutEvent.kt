/*
 * Event carrying the stored block end time in milliseconds and the error that started the block.
 */
package app.callbacks

class RetryAfterTimeoutEvent(
    val retryAtMillis: Long,
    val throwable: Exception,
)
    : LoadingLayoutConfiguration()
