package app.camera2

/**
 * The torch button was pressed (the camera view's event; its mapper names it CloseOption).
 */
object TorchOption : FlashlightEvent()
