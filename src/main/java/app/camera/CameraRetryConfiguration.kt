package app.camera

/**
 * News: start the camera again.
 */
object CameraRetryConfiguration : CameraEffectResult()
