package app.camera

/**
 * The flip button was pressed: the other camera is taken, with the torch off.
 */
object CameraReleaseAction : CameraAction()
