/*
 * Header variant that carries a photo's Uri together with the document type.
 */
package app.documents6

import android.net.Uri

class PhotoHeader(val photoUri: Uri, val type: String): Header()
