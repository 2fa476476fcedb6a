/*
 * Maps one actor outcome to a settings effect, with caseId choosing the branch. Case 0 takes
 * loaded cancel reasons, and cases 1, 2 and 4 take the error of the reasons load, the
 * unregistration request and the unbind request. Case 3 and any other id take a request start as a
 * Disposable. Each branch logs through the actor before returning, and a wrong input type throws
 * ClassCastException.
 */
package app.settings.rootsettings

import app.logging.logDebug as log
import app.logging.logError
import io.reactivex.disposables.Disposable
import app.parcel4.CancelReasons

/**
 * Обработчики результатов, ошибок и старта запросов актора; вариант выбирается по [caseId]
 */
class RootSettingsActorCallback(
    private val actor: RootSettingsActor,
    private val caseId: Int,
) : (Any?) -> RootSettingsEffect {

    override fun invoke(
        input: Any?
    ): RootSettingsEffect = when(caseId) {
        0 -> {
            val value = input as CancelReasons
            actor.log("Получение списка причин снятия с учета. Успех")
            ReasonsLoadedEffect(unRegistrationReasonsListModel = value)
        }
        // These ids cast input to Throwable, so they belong only in onErrorReturn.
        1, 2 ,4 -> {
            val error = input as Throwable
            when(caseId){
                1 -> {
                    actor.logError(cause = error, message = "Получение списка причин снятия с учета. Ошибка")
                    ReasonsLoadErrorEffect(cause = error)
                }
                2 -> {
                    actor.logError(cause = error, message = "Снятие с учета. Ошибка")
                    ErrorEvent(cause = error)
                }
                else -> {
                    actor.logError(cause = error, message = "Открепление от банка. Ошибка")
                    FailedEvent(cause = error)
                }
            }
        }
        // Case 3 keeps the Disposable inside CancelStartEffect; the fallback branch only performs
        // the cast and returns the UnbindStartedEffect object.
        3 -> {
            val disposable = input as Disposable
            actor.log("Снятие с учета. Старт")
            CancelStartEffect(disposable)
        }
        else -> {
            input as Disposable
            actor.log("Открепление от банка. Старт")
            UnbindStartedEffect
        }
    }
}
