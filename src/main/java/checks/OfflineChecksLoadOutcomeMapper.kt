package checks

import app.logging.logError
import app.logging.logInfo

class OfflineChecksLoadOutcomeMapper(
    private val owner: ChecksActor,
    // 0 maps a loaded list of offline checks, any other value maps a load error
    private val branch: Int
) : (Any?) -> Any? {
    /**
     * The casts throw ClassCastException if the result does not match the branch: a List for 0, a
     * Throwable otherwise.
     */
    override fun invoke(result: Any?): Any? = when (branch) {
        0 -> {
            val list = result as List<*>
            owner.logInfo("Оффлайн чеки загружены")
            OfflineChecksLoadedState(listOfflineChecks = list)
        }
        else -> {
            val cause = result as Throwable
            owner.logError(cause, "Ошибка загрузки оффлайн чеков")
            ChecksFailedState(cause = cause)
        }
    }
}
