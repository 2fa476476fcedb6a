/*
 * Event carrying the URI of a successfully saved photo.
 */
package app.camera2

import android.net.Uri

class PhotoSaved(val uri: Uri) : FlashlightEvent()
