/*
 * A PhotoAction that holds the Uri of one photo and nothing else.
 */
package app.cyradex

import android.net.Uri

class PhotoPreview(
    val photoUri: Uri
) : PhotoAction()
