package app.camera

/**
 * News: the camera could not start, for [cause].
 */
class CameraInitErrorConfiguration(val cause: Throwable) : CameraEffectResult()
