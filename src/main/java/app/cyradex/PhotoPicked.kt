/*
 * Action that carries a picked photo URI, which the actor re-emits as PhotoTaken.
 */
package app.cyradex

import android.net.Uri

class PhotoPicked(val photoUri: Uri) : PhotoAction()
