package app.camera

/**
 * News: the photo rules are asked for (the parent is told).
 */
object CameraRetryConfiguration : CameraEffectResult()
