/*
 * Action that asks for a document URL to be opened.
 */
package docs.flow

class OpenUrlAction(val docUrl: String) : DocsAction()
