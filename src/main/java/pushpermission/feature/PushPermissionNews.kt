package pushpermission.feature

/**
 * The push permission prompt is done (the permission was granted, refused, or could not be asked
 * for); the onboarding goes on to its next step.
 */
object PushPermissionNews
