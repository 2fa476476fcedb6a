package app.callbacks

// The throwable is accepted but not kept.
class TimeoutEvent(
    val timeoutMillis: Long,
    throwable: Exception,
) : LoadingLayoutConfiguration()
