/*
 * Docs event carrying the address of a tapped link document row.
 */
package app.docs

class DocUrlSelected(val docUrl: String) : DocsEvent()
