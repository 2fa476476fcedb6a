package app.camera

/**
 * News: binding the camera failed, let it go.
 */
object CameraReleaseConfiguration : CameraEffectResult()
