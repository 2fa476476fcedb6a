/*
 * Converts a loaded ChecksPage into ChecksLoadedState after logging an info message through the
 * owner. The flags cross fields: isOffline fills isLoadingFinished, isAutoRefresh fills
 * isRetryable, and isRetryable fills isOffline.
 */
package checks

import app.flags2.ChecksPage
import app.logging.logInfo

class ChecksLoadedMapper(
    private val owner: ChecksActor,
    private val isOffline: Boolean,
    private val isAutoRefresh: Boolean,
    private val isRetryable: Boolean
) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        val page = data as ChecksPage
        owner.logInfo("Чеки загружены")
        return ChecksLoadedState(
            listChecks = page,
            isLoadingFinished = isOffline,
            isRetryable = isAutoRefresh,
            isOffline = isRetryable
        )
    }
}
