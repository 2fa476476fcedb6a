/*
 * Maps photo-confirmation button events to notification-rules actions: FeatureDefault becomes
 * ReshootPhoto and FeatureExtra becomes DownloadPhoto. Any other FeatureBase is rejected.
 */
package app.upload.confirm

import app.feature3.FeatureDefault
import app.feature3.FeatureBase as FeatureEvent
import app.feature3.FeatureExtra
import notificationrules.ReshootPhoto as ActionDefault
import notificationrules.DownloadPhoto as ActionExtra
import notificationrules.NotificationRulesWish as NotificationRulesAction

class ConfirmUploadEventMapper : (FeatureEvent) -> NotificationRulesAction {
    override fun invoke(uiEvent: FeatureEvent): NotificationRulesAction {
        // Passing any other FeatureBase throws IllegalArgumentException, so only these two buttons
        // may reach this mapper.
        return when (uiEvent) {
            is FeatureDefault -> ActionDefault
            is FeatureExtra -> ActionExtra
            else -> throw IllegalArgumentException("Not a button of the photo confirmation: $uiEvent")
        }
    }
}
