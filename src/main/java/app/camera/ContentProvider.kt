package app.camera

/**
 * The photo rules are asked for ([CameraRetryAction]).
 */
object ContentProvider : CameraEffect()
