/*
 * Effect that carries the chosen document type onward as news.
 */
package docs.flow

import app.documents5.DocType

class ShowDocTypeEffect(
    val docType: DocType
) : DocsEffect()
