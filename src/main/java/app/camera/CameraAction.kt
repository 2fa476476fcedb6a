package app.camera

/**
 * What the camera screen's feature is asked to do (its wish and action, see [IdentityAction]):
 * the view's results ([ImageCapturedAction], [CameraErrorAction], [CameraInitErrorAction]) and the
 * camera's life steps, which [CameraReducer] turns into [CameraEffect]s.
 */
sealed class CameraAction
