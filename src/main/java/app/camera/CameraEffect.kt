package app.camera

/**
 * What [CameraReducer] made of a [CameraAction]: [CameraStateReducer] changes the torch by it and
 * [CameraEffectHandler] turns it into the screen's [CameraEffectResult] news.
 */
sealed class CameraEffect
