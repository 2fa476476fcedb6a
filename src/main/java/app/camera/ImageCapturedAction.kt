/*
 * Action carrying a Uri; CameraReducer wraps it in ImageSavedEffect.
 */
package app.camera

import android.net.Uri

class ImageCapturedAction(val uri: Uri) : CameraAction()
