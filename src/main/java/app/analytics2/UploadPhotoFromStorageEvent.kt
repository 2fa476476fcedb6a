package app.analytics2

import app.analytics.AnalyticsEvent as AnalyticsSink
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.PropertiesList
import dm.DorsalinTracker

class UploadPhotoFromStorageEvent() : AnalyticsSink {

    override fun track(dorsalinTracker: DorsalinTracker) {
        // The properties are action_type and platform "android", sent directly through
        // Dorsalin.trackEvent as an "inapp action sol" event.
        val properties = hashMapOf<String, Any>(
            "action_type" to "button_click_upload_photo_from_device_storage"
        )
        properties["platform"] = "android"
        // Each track call reports "inapp action sol" with action_type button_click_download_photo
        // and platform "android".
        Dorsalin.trackEvent(
            eventType = "inapp action sol",
            properties = PropertiesList(properties)
        )
    }
}
