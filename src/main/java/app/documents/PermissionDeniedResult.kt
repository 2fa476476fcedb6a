package app.documents

/**
 * News for PermissionDeniedEffect: tell the user the permission is missing.
 */
object PermissionDeniedResult : DocResult()
