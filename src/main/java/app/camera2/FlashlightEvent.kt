package app.camera2

/**
 * What the camera screen's view reports: its buttons (the option events), a saved photo
 * ([PhotoSaved]) and the camera's failures ([CameraFailure], [CaptureError]). Open for the view's
 * Java option events.
 */
abstract class FlashlightEvent
