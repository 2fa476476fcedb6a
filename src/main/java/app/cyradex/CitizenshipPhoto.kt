/*
 * A command holding a document type string and a photo Uri.
 */
package app.cyradex

import android.net.Uri
import app.citizenship.Citizenship

class CitizenshipPhoto(
    val type: String,
    citizenship: Citizenship,
    val photoUri: Uri
) : Command()
