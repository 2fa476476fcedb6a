package analytics2

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The analytics tracker's Firebase side: [Trackable] events are handed this consumer and log
 * themselves to [d], the app's FirebaseAnalytics instance. Without one set, the tracker has no
 * Firebase consumer at all (see app.analytics.AnalyticsTracker).
 */
class FirebaseEventConsumer {
    var d: FirebaseAnalytics? = null
}
