/*
 * Reports a step-dependent action as an "inapp action sol" event via the static
 * Dorsalin.trackEvent. The stepIndex picks both the action_type name and the key that value is
 * sent under. The tracker argument to track goes unused.
 */
package app.analytics3

import app.analytics.AnalyticsEvent
import dm.DorsalinTracker
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.PropertiesList

class StatusEvent(val value: String, val stepIndex: Int): AnalyticsEvent {
    /**
     * This name is recomputed on every read rather than stored. Steps 0 to 4 each have a name, and
     * any other index, negative or above 4, reuses auth_create_password, the same as step 0.
     */
    val actionType: String
            get() {
                return when (stepIndex) {
                    0 -> {
                        "auth_create_password"
                    }

                    1 -> {
                        "auth_create_secret_word"

                    }

                    2 -> {
                        "button_click_support_chat"
                    }

                    3 -> {
                        "registration_refusals"
                    }

                    4 -> {
                        "refusal_to_check"
                    }

                    else -> {
                        "auth_create_password"
                    }
                }
            }

    override fun track(dorsalinTracker: DorsalinTracker) {
        // The key for value follows the step: 0 and 1 send it as status, 2 as transition_screen,
        // and every other index, including 3, 4 and out-of-range ones, as refusal_type.
        when (stepIndex) {
            0, 1 -> {
                Dorsalin.trackEvent(
                    eventType = "inapp action sol",
                    properties = PropertiesList(
                        hashMapOf<String, Any>(
                            "status" to value,
                            "action_type" to actionType,
                            "platform" to "android"
                        )
                    )
                )
            }

            2 -> {
                Dorsalin.trackEvent(
                    eventType = "inapp action sol",
                    properties = PropertiesList(
                        hashMapOf<String, Any>(
                            "transition_screen" to value,
                            "action_type" to actionType,
                            "platform" to "android"
                        )
                    )
                )
            }

            else -> {
                // For example, stepIndex 7 sends refusal_type with action_type
                // auth_create_password, because both fallbacks apply.
                Dorsalin.trackEvent(
                        eventType = "inapp action sol",
                        properties = PropertiesList(
                            hashMapOf<String, Any>(
                                "refusal_type" to value, //refusalType String Тип отказа
                                "action_type" to actionType,
                                "platform" to "android"
                            )
                        )
                )
            }
        }
    }
}
