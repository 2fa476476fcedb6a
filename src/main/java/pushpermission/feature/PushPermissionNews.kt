package pushpermission.feature

/**
 * The push permission prompt is done (the permission was granted, refused, or could not be asked
 * for); the onboarding goes on to its next step. Its one value is [app.view.FocusState.instance],
 * the back news that the onboarding root takes from the prompt.
 */
typealias PushPermissionNews = app.view.FocusState
