package pin.setup

import app.analytics.AnalyticsTracker
import app.analytics3.AppEvent
import pinsetup.PinSetupStrategy
import pinsetup.ResetPinStrategy
import pinsetup.SetPinStrategy

/**
 * Reports a saved PIN: "set_pin_code" for the first PIN, "reset_pin_code" for a new one in place of
 * the old.
 */
fun AnalyticsTracker.trackPinSetup(strategy: PinSetupStrategy) {
    when (strategy) {
        SetPinStrategy -> dispatchEvent(AppEvent(5))
        ResetPinStrategy -> dispatchEvent(AppEvent(6))
    }
}
