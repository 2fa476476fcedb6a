package docs.flow

/**
 * Leaves the documents screen. The actor turns it into a CloseDocsEffect.
 */
class CloseDocsAction : DocsAction()
