package notificationrules

/**
 * What the photo rules actor reports: the rule list ([RuleElementsEffect]), or the user's choice
 * to retake ([ReshootRequested]) or accept ([DownloadRequested]) the photo.
 */
sealed class NotificationRulesEffect

object ReshootRequested : NotificationRulesEffect()

object DownloadRequested : NotificationRulesEffect()
