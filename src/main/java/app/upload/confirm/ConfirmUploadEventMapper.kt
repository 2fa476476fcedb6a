package app.upload.confirm

import app.feature3.FeatureDefault
import app.feature3.FeatureEvent
import app.feature3.FeatureExtra
import confirmupload.ActionDefault
import confirmupload.ActionExtra
import confirmupload.NotificationRulesAction

class ConfirmUploadEventMapper : (FeatureEvent) -> NotificationRulesAction {
    override fun invoke(uiEvent: FeatureEvent): NotificationRulesAction {
        // No else branch, so a new FeatureEvent subtype fails to compile until it is mapped.
        return when (uiEvent) {
            is FeatureDefault -> ActionDefault
            is FeatureExtra -> ActionExtra
        }
    }
}
