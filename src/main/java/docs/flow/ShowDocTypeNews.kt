/*
 * News that tells the screen to show the chosen document type.
 */
package docs.flow

import app.documents5.DocType

class ShowDocTypeNews(
    val docType: DocType
) : DocsNews()
