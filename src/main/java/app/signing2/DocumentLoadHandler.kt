/*
 * Maps results of the download, signing-code and issuing requests into Effects, with mode choosing
 * both the argument type expected and the outcome. Modes 0 and 2 produce progress or success
 * effects. Modes 1, 3 and 5 route a Throwable through mapError, and mode 4 or any value outside
 * 0–5 routes a Disposable through handleStart. Both helpers read mode again to pick the log
 * message and the result, so calling them on an instance with another mode takes their else
 * branches.
 */
package app.signing2

import app.signing3.DocumentSigningCodeModel
import filedownload.CachedFileResult
import filedownload.ConstraintContentLambda
import filedownload.DownloadCancelled
import filedownload.FileDownloadResult
import kotlin.Function1
import app.logging.logError as e
import app.logging.logInfo as i
import app.logging.logError
import io.reactivex.disposables.Disposable

// The mode selects which of the actor's callbacks this instance serves
internal class DocumentLoadHandler internal constructor(
    private val actor: SigningConfirmationActor,
    private val mode: Int
) : Function1<Any, Effect> {
    override fun invoke(p1: Any): Effect {
        return when (mode) {
            // Preparation, in-progress and cancelled downloads all yield PdfPayload, which
            // StateReducer turns into isDocDownloading = true; only CachedFileResult finishes with
            // DocumentLoaded.
            0 -> when (val result = p1 as FileDownloadResult) {
                is filedownload.ViewEvent -> {
                    actor.i("Подготовка загрузки документа")
                    PdfPayload
                }
                is CachedFileResult -> {
                    actor.i("Документ успешно загружен")
                    DocumentLoaded(result.uri!!)
                }
                is filedownload.PdfPayload -> {
                    actor.i("Загрузка документа ${result.fileName} началась")
                    PdfPayload
                }
                // The system download manager still holds the download: it started.
                is DownloadCancelled -> PdfPayload
                is ConstraintContentLambda -> {
                    // Missing permission yields ViewEvent, which leaves State unchanged and
                    // publishes no news.
                    actor.e("Нет разрешений для загрузки документа")
                    ViewEvent
                }
            }
            1 -> mapError(p1 as Throwable)
            2 -> {
                val model = p1 as DocumentSigningCodeModel
                actor.i("Получение кода для подписания документа. Успех")
                SigningCodeReceived(model)
            }
            3 -> mapError(p1 as Throwable)
            4 -> handleStart(p1 as Disposable)
            5 -> mapError(p1 as Throwable)
            else -> handleStart(p1 as Disposable)
        }
    }

    fun handleStart(disposable: Disposable): Effect {
        when (mode) {
            4 -> actor.i("Получение кода для подписания документа. Старт")
            else -> actor.i("Выпуск ПЭП. Старт")
        }
        // Every start mode returns the same effect; only the log text differs.
        return DocumentLoadStarted
    }

    fun mapError(cause: Throwable): Effect {
        return when (mode) {
            1 -> {
                actor.logError(cause, "Ошибка загрузки документа ${cause.message}")
                DocumentLoadFailed(cause)
            }
            3 -> {
                actor.e("Получение кода для подписания документа. Ошибка ${cause.message}")
                SigningCodeError(cause)
            }
            else -> {
                actor.e("Выпуск ПЭП. Ошибка ${cause.message}")
                GenericError(cause)
            }
        }
    }
}
