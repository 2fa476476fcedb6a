package notificationrules

/**
 * What the photo confirm screen asks of its feature: load the photo rules to check, retake the
 * photo, or take the photo as it is.
 */
sealed class NotificationRulesWish

/** Builds the list of rules the photo is checked against (sent by the bootstrapper). */
object LoadRules : NotificationRulesWish()

/** The user wants to take the photo again. */
object ReshootPhoto : NotificationRulesWish()

/** The user accepts the photo. */
object DownloadPhoto : NotificationRulesWish()
