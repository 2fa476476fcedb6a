/*
 * Result carrying the Uri that CameraEffectHandler takes from ImageSavedEffect.
 */
package app.camera

import android.net.Uri

class ImageOpenEffect(val uri: Uri) : CameraEffectResult()
