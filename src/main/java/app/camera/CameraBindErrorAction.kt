package app.camera

/**
 * The close button was pressed: the camera is left.
 */
object CameraBindErrorAction : CameraAction()
