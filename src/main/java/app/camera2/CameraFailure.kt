/*
 * Wraps an exception as a flashlight event, exposing it as cause.
 */
package app.camera2

class CameraFailure(cause: Exception) : FlashlightEvent() {
    val cause: Throwable = cause
}
