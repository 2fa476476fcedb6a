/*
 * Effect reporting the Uri of the successfully written edited photo.
 */
package app.ui

import android.net.Uri

internal class PhotoSaved(val editedPhotoUri: Uri) : PhotoEditEffect()
