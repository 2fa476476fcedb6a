/*
 * Turns the outcome of a document-info request into a store Effect, logging each stage with the
 * document id. Mode 0 expects the loaded DocumentInfoModel, mode 1 expects a Throwable, and any
 * other mode treats the call as the start.
 */
package app.signing2

import app.signing3.DocumentInfoModel
import kotlin.Function1
import app.logging.logError as e
import app.logging.logInfo as i

// The mode selects which of the actor's callbacks this instance serves
internal class DocumentInfoHandler internal constructor(
  private val actor: SigningConfirmationActor,
  private val documentId: String,
  private val mode: Int
) : Function1<Any, Effect> {
    override fun invoke(p1: Any): Effect {
        // The argument's type depends on mode, so a mode and argument that do not match fail the
        // cast.
        return when (mode) {
            0 -> {
                val documentInfo = p1 as DocumentInfoModel
                actor.i("Получение информации о документе $documentId. Успех")
                DocumentInfoLoaded(documentInfo)
            }
            1 -> {
                val cause = p1 as Throwable
                actor.e("Получение информации о документе $documentId. Ошибка ${cause.message}")
                GenericError(cause)
            }
            else -> {
                actor.i("Получение информации о документе $documentId. Старт")
                DocumentLoadStarted
            }
        }
    }

}
