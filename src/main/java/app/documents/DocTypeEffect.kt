/*
 * An effect whose document type StateReducer copies into DocState.
 */
package app.documents

import app.documents5.DocType

class DocTypeEffect(
    val docType: DocType
) : DocEffect()
