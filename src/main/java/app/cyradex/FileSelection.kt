/*
 * An event with a document type, a selector title, a citizenship and a required flag.
 */
package app.cyradex

import app.citizenship.Citizenship

class FileSelection(
    val type: String,
    val fileSelectorTitle: String,
    val citizenship: Citizenship,
    val isRequired: Boolean
) : DocumentEvent()
