/*
 * Effect that carries the document URL to open onward as news.
 */
package docs.flow

class OpenUrlEffect(val docUrl: String) : DocsEffect()
