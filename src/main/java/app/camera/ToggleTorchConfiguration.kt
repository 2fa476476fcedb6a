package app.camera

/**
 * News: the camera may run (the view binds it): after [AllPermissionsAction] or
 * [CameraInitSuccessAction].
 */
object ToggleTorchConfiguration : CameraEffectResult()
