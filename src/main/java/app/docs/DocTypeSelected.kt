/*
 * Docs event carrying the download type of a tapped downloadable document.
 */
package app.docs

import app.documents5.DocType

class DocTypeSelected(val docType: DocType) : DocsEvent()
