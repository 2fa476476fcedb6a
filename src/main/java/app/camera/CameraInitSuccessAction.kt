package app.camera

/**
 * The camera started: leads to the same effect as [AllPermissionsAction].
 */
object CameraInitSuccessAction : CameraAction()
