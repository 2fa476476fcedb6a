package app.camera

/**
 * The camera is flipped ([CameraReleaseAction]): the torch is off.
 */
object ConstraintContentLambda : CameraEffect()
