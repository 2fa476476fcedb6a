/*
 * Turns a load failure into ChecksLoadErrorState after logging the Throwable against the owning
 * ChecksActor; isRetryable is passed on as isRefreshing, and a non-Throwable result fails the
 * cast.
 */
package checks

import app.logging.logError

class ChecksErrorMapper(
    private val owner: ChecksActor,
    private val isOffline: Boolean,
    private val isRetryable: Boolean
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val cause = result as Throwable
        owner.logError(cause, "Ошибка загрузки чеков")
        return ChecksLoadErrorState(
            isOffline = isOffline,
            cause = cause,
            isRefreshing = isRetryable
        )
    }
}
