/*
 * View node asking the screen to display the photo at this Uri, with its selfie flag.
 */
package app.ui

import android.net.Uri

internal class ShowPhoto(val isSelfie: Boolean, val editedPhotoUri: Uri) : ViewNode()
