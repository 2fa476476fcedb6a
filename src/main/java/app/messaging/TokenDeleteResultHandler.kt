/*
 * Logs push-token results for MessageServiceDelegate, with variant choosing the message: 0 reads
 * isSuccess from a delete response, 1 logs a delete error, and any other value logs a send error.
 */
package app.messaging

import app.logging.logDebug
import app.logging.logError
import ru.mirorio.app.rib.root.repository.dto.DeletePushServiceTokenResponseDto

internal class TokenDeleteResultHandler(
    private val owner: MessageServiceDelegate,
    private val variant: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> owner.logDebug("Удаление токена. isSuccess = ${(p1 as DeletePushServiceTokenResponseDto).isSuccess}")
            // Resolves to the Throwable overload below, not back to this method; an argument that
            // is not a Throwable throws ClassCastException.
            1 -> invoke(p1 as Throwable)
            else -> invoke(p1 as Throwable)
        }
    }

    fun invoke(error: Throwable) {
        when (variant) {
            1 -> owner.logError(error, "Удаление токена. Ошибка")
            else -> owner.logError(error, "Отправка токена. Ошибка")
        }
    }
}
