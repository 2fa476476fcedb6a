package app.camera

/**
 * News: the camera was let go with the torch off.
 */
object TorchOffConfiguration : CameraEffectResult()
