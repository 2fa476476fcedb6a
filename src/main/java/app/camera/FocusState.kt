package app.camera

/**
 * Binding the camera failed ([CameraBindErrorAction]).
 */
object FocusState : CameraEffect()
