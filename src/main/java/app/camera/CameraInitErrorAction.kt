/*
 * Action carrying a Throwable; CameraReducer logs it, then emits CameraErrorEffect.
 */
package app.camera

class CameraInitErrorAction(val cause: Throwable) : CameraAction()
