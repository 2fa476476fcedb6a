package docs.flow

/**
 * Fills the list with the documents of the state's section; sent by [DocsBootstrapper] on start.
 */
object LoadDocsAction : DocsAction()
