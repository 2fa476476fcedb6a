/*
 * Turns an integer kind into an action-type string at construction and sends it through the static
 * Dorsalin.trackEvent when track is called; the tracker argument goes unused. Kind 2, set by the
 * no-argument constructor, is sent as a "system" event with the string under app_version, while
 * every other kind goes out as "inapp action sol" with action_type.
 */
package app.analytics3

import app.analytics.AnalyticsEvent
import dm.DorsalinTracker
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.PropertiesList

class AppEvent : AnalyticsEvent {
    val kind: Int
    val actionType: String

    constructor(kind: Int) {
        this.kind = kind
        // Any kind not listed here, such as 0, 2 or 7, gets reset_password.
        actionType = when (kind) {
            1 -> {
                "set_password"
            }

            3 -> {
                "button_click_verification_of_documents"
            }

            4 -> {
                "fns_duration"
            }

            5 -> {
                "set_pin_code"
            }

            6 -> {
                "reset_pin_code"
            }

            else -> {
                "reset_password"
            }
        }
    }

    // Kind 2 reports the app version instead of an action type
    constructor() {
        kind = 2
        actionType = "1.92.1"
    }

    override fun track(dorsalinTracker: DorsalinTracker) {
        // The branch follows kind, not actionType, so the event type depends on kind alone.
        when (kind) {
            2 -> {
                Dorsalin.trackEvent(
                    eventType = "system",
                    properties = PropertiesList(
                        hashMapOf<String, Any>(
                            "action_type" to "app updated",
                            "app_version" to actionType,
                            "platform" to "android"
                        )
                    )
                )

            }

            else ->{
                Dorsalin.trackEvent(
                    eventType = "inapp action sol",

                    properties = PropertiesList(
                        hashMapOf<String, Any>(
                            "action_type" to actionType,
                            "platform" to "android"
                        )
                    )
                )
            }
        }
    }

}
