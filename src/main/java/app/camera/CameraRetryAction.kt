package app.camera

/**
 * The rules button was pressed: the photo rules are asked for.
 */
object CameraRetryAction : CameraAction()
