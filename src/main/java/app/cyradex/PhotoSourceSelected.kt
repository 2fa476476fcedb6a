/*
 * Action for a chosen photo source; the actor reads photoUri only when the source is a storage
 * pick.
 */
package app.cyradex

import android.net.Uri
import app.results.FileSelectorSource

class PhotoSourceSelected(val source: FileSelectorSource, val photoUri: Uri) : PhotoAction()
