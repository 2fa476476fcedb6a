package app.camera

/**
 * The camera's use cases could not be bound to the screen.
 */
object CameraBindErrorAction : CameraAction()
