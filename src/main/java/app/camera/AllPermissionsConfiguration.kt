package app.camera

/**
 * The camera may run: after [AllPermissionsAction] or [CameraInitSuccessAction].
 */
object AllPermissionsConfiguration : CameraEffect()
