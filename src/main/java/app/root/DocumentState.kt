/*
 * Carries a document identifier as a TextFieldMeasurePolicy variant.
 */
package app.root

internal class DocumentState(
    val documentId: String
) : TextFieldMeasurePolicy()
