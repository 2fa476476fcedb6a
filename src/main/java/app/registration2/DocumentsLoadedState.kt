/*
 * Result of a document load; label holds the passed document id, or null.
 */
package app.registration2

import app.signing3.DocumentsStateModel

class DocumentsLoadedState(
    val label: String?,
    val documentsStateModel: DocumentsStateModel
) : RegistrationResult()
