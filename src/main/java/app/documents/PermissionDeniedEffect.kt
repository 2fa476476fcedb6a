package app.documents

/**
 * The download was refused for want of the storage permission; loading stops.
 */
object PermissionDeniedEffect : DocEffect()
