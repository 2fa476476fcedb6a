package app.camera

/**
 * The retry after a failed start was pressed: leads to the same effect as [AllPermissionsAction].
 */
object CameraInitSuccessAction : CameraAction()
