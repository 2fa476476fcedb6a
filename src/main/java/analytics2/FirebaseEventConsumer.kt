package analytics2

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Where [Trackable] events go: [d] holds the FirebaseAnalytics instance they log to, set once the
 * analytics module has created it.
 */
class FirebaseEventConsumer {
    @JvmField
    var d: FirebaseAnalytics? = null
}
