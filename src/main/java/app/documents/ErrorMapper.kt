/*
 * Logs a file loading failure and replaces it with a fallback URL effect, which the actor builds
 * from the document type and index.
 */
package app.documents

import app.documents5.DocType
import app.logging.ContextUtils

class ErrorMapper(
    private val actor: RootLegalDocsActor,
    private val docType: DocType,
    private val index: Int
) : (Throwable) -> FailUrlEffect {
    override fun invoke(obj: Throwable): FailUrlEffect {
        ContextUtils.logError(actor, obj, "Ошибка загрузки файла " + obj.message)
        return FailUrlEffect(actor.referencesUrl(docType, index))
    }
}
