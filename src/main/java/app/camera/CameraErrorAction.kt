/*
 * Action carrying a Throwable; CameraReducer logs it, then emits SnackbarType.
 */
package app.camera

class CameraErrorAction(val cause: Throwable) : CameraAction()
