package app.camera

/**
 * The camera is left ([CameraBindErrorAction]).
 */
object FocusState : CameraEffect()
