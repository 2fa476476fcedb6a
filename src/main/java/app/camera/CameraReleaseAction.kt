package app.camera

/**
 * The camera is let go (the screen closes): the torch goes off.
 */
object CameraReleaseAction : CameraAction()
