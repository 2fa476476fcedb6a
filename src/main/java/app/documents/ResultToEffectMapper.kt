/*
 * In mode 0 it turns download progress results into effects and logs each step. In any other mode
 * it treats the input as a Throwable, logs it and wraps it in ErrorEffect. StateReducer then sets
 * loading on for LoadTypeEffect and off for denial, success or error.
 */
package app.documents

import filedownload.CachedFileResult
import filedownload.DownloadCancelled
import filedownload.DownloadDenied
import filedownload.DownloadPreparing
import filedownload.DownloadStarted
import filedownload.FileResult
import app.logging.ContextUtils

class ResultToEffectMapper(
    private val root: RootLegalDocsActor,
    private val mode: Int
) : (Any) -> Any {
    override fun invoke(obj: Any): Any =
        when (mode) {
            0 -> {
                // Input that is not a FileResult fails this cast. The when has no else, so every
                // FileResult type must have a branch.
                when (val fileResult = obj as FileResult) {
                    is DownloadPreparing -> {
                        ContextUtils.logInfo(root, "Подготовка загрузки")
                        LoadTypeEffect(LoadType.DownloadTypeInPreparing)
                    }
                    is DownloadDenied -> {
                        ContextUtils.logWarning(root, "Нет разрешений для загрузки справки")
                        // The reducer ends loading for this effect, and the result mapper turns it
                        // into PermissionDeniedResult.
                        PermissionDeniedEffect
                    }
                    is DownloadStarted -> {
                        ContextUtils.logInfo(root, "Загрузка " + fileResult.name + " началась")
                        LoadTypeEffect(LoadType.DownloadTypeStart)
                    }
                    // The system download manager still holds it: loading stays on until its end.
                    is DownloadCancelled -> LoadTypeEffect(LoadType.DownloadTypeStart)
                    is CachedFileResult -> {
                        ContextUtils.logInfo(root, "Справка успешно загружена")
                        // This is the only branch that ends loading on success.
                        DownloadSuccessEffect()
                    }
                }
            }
            else -> {
                // In this mode the input must be a Throwable, or this cast fails.
                val error = obj as Throwable
                ContextUtils.logError(root, error, "Ошибка при загрузке документа")
                ErrorEffect(error)
            }
        }
}
