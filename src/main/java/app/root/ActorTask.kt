/*
 * Action run when an RxJava completable finishes: case 0 calls the actor's logout(), and any other
 * case shows a fixed toast through ContextUtils.
 */
package app.root

import io.reactivex.functions.Action as TaskRunnable
import app.logging.ContextUtils

class ActorTask(
    private val actor: RootActor,
    private val caseIndex: Int,
) : TaskRunnable {

    override fun run() {
        when (caseIndex) {
            0 -> {
                actor.logout()
            }
            else -> {
                ContextUtils.showToast(actor, "Отправка токена. Успех")
            }
        }
    }
}
