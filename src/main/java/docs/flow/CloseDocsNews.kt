package docs.flow

/**
 * Asks the parent to close the documents screen.
 */
class CloseDocsNews : DocsNews()
