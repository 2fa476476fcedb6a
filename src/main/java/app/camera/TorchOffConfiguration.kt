package app.camera

/**
 * News: the camera is flipped with the torch off (the view binds the other camera).
 */
object TorchOffConfiguration : CameraEffectResult()
