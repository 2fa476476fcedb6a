package app.analytics

import dm.DorsalinTracker

/**
 * One analytics event. The event itself knows its name and properties and sends them through the
 * tracker it is given.
 */
interface AnalyticsEvent {
    fun track(dorsalinTracker: DorsalinTracker)
}
