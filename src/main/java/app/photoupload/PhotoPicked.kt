/*
 * A FileSelectorNuEvent that carries the URI of the picked photo.
 */
package app.photoupload

import android.net.Uri
import app.photoupload.PhotoUploadEvent as FileSelectorNuEvent

class PhotoPicked(val photoUri: Uri) : FileSelectorNuEvent()
