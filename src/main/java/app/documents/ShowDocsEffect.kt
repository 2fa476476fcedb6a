package app.documents

import zalralia.DocsSection

/**
 * The root is to show the documents list of [section].
 */
class ShowDocsEffect(val section: DocsSection) : DocEffect()
