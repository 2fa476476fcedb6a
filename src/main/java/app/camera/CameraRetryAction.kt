package app.camera

/**
 * The camera is to be started again after a failure.
 */
object CameraRetryAction : CameraAction()
