/*
 * News event carrying a document type; ListEventRouter emits it when the docs feature publishes
 * ShowDocTypeNews.
 */
package zalralia

import app.documents5.DocType

class DocTypeEvent(val docType: DocType) : ZalraLiaNews()
