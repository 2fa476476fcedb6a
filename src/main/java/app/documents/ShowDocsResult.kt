package app.documents

import zalralia.DocsSection

/**
 * News for ShowDocsEffect: show the documents list of [section].
 */
class ShowDocsResult(val section: DocsSection) : DocResult()
