/*
 * Header variant that shows a document's type with its title and subtitle.
 */
package app.documents6

class DocumentHeader(val type: String,
                     val docTitle: String,
                     val docSubtitle: String): Header()
