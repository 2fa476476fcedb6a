package app.camera

/**
 * The camera permissions were granted: the camera may start.
 */
object AllPermissionsAction : CameraAction()
