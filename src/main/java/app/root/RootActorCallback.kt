/*
 * Single-argument callback for RootActor, chosen by case index. Case 1 registers a PushToken's
 * string with the push service repository as "Android" and returns the result. Case 0 and cases
 * above 1 show the Throwable through ContextUtils, each with its own fixed message.
 */
package app.root

import kotlin.jvm.internal.Lambda
import m6.BaseCallback
import app.logging.ContextUtils

class RootActorCallback(
    private val actor: RootActor,
    private val caseIndex: Int,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val error = p as Throwable
                ContextUtils.showError(actor, error, "Удаление пользовательских данных. Ошибка")
                Unit
            }
            // RootActor's login branch casts this result to a CompletableSource.
            1 -> BaseCallback.registerToken(
                actor.pushServiceRepository,
                (p as push.token.PushToken).pushToken,
                "Android",
            )
            else -> {
                val error = p as Throwable
                ContextUtils.showError(actor, error, "Отправка токена. Ошибка")
                Unit
            }
        }
    }
}
