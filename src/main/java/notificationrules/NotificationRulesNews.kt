package notificationrules

/**
 * What the photo confirm screen tells its parent: go back to retake the photo
 * ([NotificationRulesNoop]), or the accepted photo ([PhotoUriNews]).
 */
sealed class NotificationRulesNews

/** Published on a retake: the photo is dropped and nothing is carried. */
object NotificationRulesNoop : NotificationRulesNews()
