package app.documents

import app.camera.util.CameraUtils
import app.documents5.DocType
import app.logging.ContextUtils

class ErrorMapper(
    private val actor: RootLegalDocsActor,
    private val docType: DocType,
    private val index: Int
) : (Throwable) -> FailUrlEffect {
    /**
     * Logs the failure, then points to a fallback URL for this document type and index.
     */
    override fun invoke(obj: Throwable): FailUrlEffect {
        ContextUtils.logError(actor, obj, CameraUtils.concatStringPair("Ошибка загрузки файла ", obj.message))
        return FailUrlEffect(actor.buildReferencesUrl(docType, index))
    }
}
