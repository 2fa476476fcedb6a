package app.splash

import app.analytics.AnalyticsTracker

/**
 * What the splash screen takes from the app's graph, acquired through the splash builder's
 * component provider for the splash view's lifecycle.
 */
interface SplashComponent {

    /** Where the splash view reports that it is shown. */
    val analyticsTracker: AnalyticsTracker
}
