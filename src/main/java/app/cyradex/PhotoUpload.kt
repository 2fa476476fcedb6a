/*
 * A document event that holds the Uri of one photo and nothing else.
 */
package app.cyradex

import android.net.Uri

class PhotoUpload(
    val photoUri: Uri
) : DocumentEvent()
