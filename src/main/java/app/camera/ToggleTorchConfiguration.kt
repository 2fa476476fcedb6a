package app.camera

/**
 * News: the camera may run (permissions granted or camera started).
 */
object ToggleTorchConfiguration : CameraEffectResult()
