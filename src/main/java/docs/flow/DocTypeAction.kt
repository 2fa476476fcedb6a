/*
 * Action that carries the document type chosen for display.
 */
package docs.flow

import app.documents5.DocType

class DocTypeAction(val docType: DocType) : DocsAction()
