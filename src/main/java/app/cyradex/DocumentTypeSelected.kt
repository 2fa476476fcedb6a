/*
 * Action that carries a chosen document type code, the citizenship and the selfie flag.
 */
package app.cyradex

import app.citizenship.Citizenship

class DocumentTypeSelected(
    val type: String,
    val citizenship: Citizenship,
    val selfie: Boolean
) : PhotoAction()
