package app.push

/**
 * Remembers whether the app has already asked for the permission to show push notifications, so
 * that it asks only once.
 */
interface PushPermissionRepository {
    var pushPermissionWasRequested: Boolean
}
