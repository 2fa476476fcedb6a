/*
 * An Rx Action that logs a successful push-token send through MessageServiceDelegate's logDebug.
 * Every value of variant writes the same line.
 */
package app.messaging

import app.logging.logDebug
import io.reactivex.rxjava3.functions.Action

internal class ShowTokenSentRunnable(
    private val owner: MessageServiceDelegate,
    private val variant: Int,
) : Action {

    override fun run() {
        when (variant) {
            0 -> owner.logDebug("Отправка токена. Успех")
            else -> owner.logDebug("Отправка токена. Успех")
        }
    }
}
