/*
 * A document event that holds the Uri of the taken photo and nothing else.
 */
package app.cyradex

import android.net.Uri

class PhotoTaken(
    val photoUri: Uri
) : DocumentEvent()
