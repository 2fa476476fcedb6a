/*
 * Sends one Firebase event reporting whether the app start animation is enabled. The flag is taken
 * from AnimationState and passed as a Bundle parameter.
 */
package app.animation

import android.os.Bundle
import analytics2.Trackable
import analytics2.FirebaseEventConsumer as s2_2
import com.google.firebase.analytics.FirebaseAnalytics

class AppStartAnimationAnalytics(
    private val animationState: AnimationState
) : Trackable {

    override fun track(tracker: s2_2): Unit = with(tracker) {
        val params = Bundle().apply {
            // putString only accepts a String here, so enabled is sent as text rather than as a
            // boolean.
            putString("animation_enabled", animationState.enabled)
        }
        // Событие отправляется напрямую в Firebase Analytics.
        (tracker.d as FirebaseAnalytics).logEvent("app_start_animation", params)
    }
}
