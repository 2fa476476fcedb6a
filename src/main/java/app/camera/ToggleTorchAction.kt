package app.camera

/**
 * The torch button was pressed: the torch is switched over.
 */
object ToggleTorchAction : CameraAction()
