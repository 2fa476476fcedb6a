package app.camera

/**
 * The camera screen is shown again (each resume): the camera may start.
 */
object AllPermissionsAction : CameraAction()
