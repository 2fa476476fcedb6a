package app.camera

/**
 * The torch is switched over ([ToggleTorchAction]).
 */
object LoadingLayoutConfiguration : CameraEffect()
