package app.camera

/**
 * The camera is let go ([CameraReleaseAction]): the torch is off.
 */
object ConstraintContentLambda : CameraEffect()
