/*
 * Groups the documents analytics storage with a tracker and hands both to code that needs them.
 */
package app.analytics2

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsSink as EventTracker
import documents.analytics.storage.DocumentsAnalyticsStorage

/**
 * @param analyticsEventsPrefs хранилище
 */
class AnalyticsDependencies(
    val analyticsEventsPrefs: DocumentsAnalyticsStorage,
    analyticsTracker: AnalyticsTracker
) {
    /**
     * The constructor argument is stored under the EventTracker alias type, which compiles only if
     * AnalyticsTracker can be assigned to it.
     */
    val analyticsTracker: EventTracker = analyticsTracker
}
