package app.camera

/**
 * News: taking a photo failed.
 */
object CaptureErrorConfiguration : CameraEffectResult()
