package pushpermission2

/**
 * How the push permission step ended; each one ends the prompt with [pushpermission.feature.PushPermissionNews].
 */
sealed class PushPermissionEffect

object PushPermissionGranted : PushPermissionEffect()

object PushPermissionDenied : PushPermissionEffect()

object PushPermissionError : PushPermissionEffect()
