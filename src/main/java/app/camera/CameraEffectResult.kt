package app.camera

/**
 * The camera screen's news, published by [CameraEffectHandler]: a saved photo to open
 * ([ImageOpenEffect]) or a step the view or the parent must take.
 */
sealed class CameraEffectResult
