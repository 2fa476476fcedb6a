/*
 * Effect carrying a captured image Uri; it leaves CameraState unchanged.
 */
package app.camera

import android.net.Uri

class ImageSavedEffect(val uri: Uri) : CameraEffect()
