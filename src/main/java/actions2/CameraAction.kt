package actions2

/**
 * The camera's permissions are granted: the file selector opens the camera.
 */
object CameraAction : Action()
