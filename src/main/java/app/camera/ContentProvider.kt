package app.camera

/**
 * The camera is started again ([CameraRetryAction]).
 */
object ContentProvider : CameraEffect()
