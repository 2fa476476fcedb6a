/*
 * Effect carrying a Throwable; CameraEffectHandler wraps it in CameraInitErrorConfiguration.
 */
package app.camera

class CameraErrorEffect(val cause: Throwable) : CameraEffect()
