/*
 * Event carrying the cause of a failed capture or missing options.
 */
package app.camera2

class CaptureError(val cause: Throwable) : FlashlightEvent()
