/*
 * Turns each camera effect into an optional follow-up result, looking only at the effect and
 * ignoring the action and state it is given. Because the when is an expression with no else, a new
 * CameraEffect subtype needs a branch here.
 */
package app.camera

import kotlin.Function3 as MaterializerFunction

class CameraEffectHandler : MaterializerFunction<CameraAction, CameraEffect, CameraState, CameraEffectResult?> {

    override fun invoke(
            action: CameraAction,
            effect: CameraEffect,
            state: CameraState): CameraEffectResult? {
        // ImageSavedEffect passes its uri to ImageOpenEffect, CameraErrorEffect passes its cause
        // on, the other branches give fixed objects, and LoadingLayoutConfiguration gives no
        // result.
        return when (effect) {
            is CameraErrorEffect -> CameraInitErrorConfiguration(effect.cause)
            is ImageSavedEffect -> ImageOpenEffect(effect.uri)
            is SnackbarType -> CaptureErrorConfiguration
            is AllPermissionsConfiguration -> ToggleTorchConfiguration
            is ContentProvider -> CameraRetryConfiguration
            is FocusState -> CameraReleaseConfiguration
            is ConstraintContentLambda -> TorchOffConfiguration
            is LoadingLayoutConfiguration -> null
        }
    }
}
