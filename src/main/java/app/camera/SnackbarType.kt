package app.camera

/**
 * Taking a photo failed; the cause was logged by [CameraReducer].
 */
object SnackbarType : CameraEffect()
