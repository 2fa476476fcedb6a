/*
 * An action that carries a chosen document type.
 */
package app.documents

import app.documents5.DocType

class DocTypeAction(
    val docType: DocType
) : DocAction()
