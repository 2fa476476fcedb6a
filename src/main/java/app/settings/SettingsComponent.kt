package app.settings

import app.analytics.AnalyticsTracker
import app.di3.ScopedStoreAccessor

/**
 * The application-wide settings component that MobileApp acquires for the application scope; it
 * hands out the analytics tracker the app reports to.
 */
class SettingsComponent(val dependency: ScopedStoreAccessor) {

    /**
     * Resolved through the analytics scope with this component's key, so the tracker lives at
     * least as long as this component.
     */
    val tracker: AnalyticsTracker
        get() = dependency.analyticsTracker()
}
