package app.camera

/**
 * News: the camera is closed (the parent is told).
 */
object CameraReleaseConfiguration : CameraEffectResult()
