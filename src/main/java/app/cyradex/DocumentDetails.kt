/*
 * An event describing a document by type, title, subtitle and a primary flag.
 */
package app.cyradex

class DocumentDetails(
    val docType: String,
    val docTitle: String,
    val docSubtitle: String,
    val isPrimary: Boolean
) : DocumentEvent()
