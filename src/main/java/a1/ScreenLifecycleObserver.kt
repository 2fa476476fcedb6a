package a1

import analytics2.ScreenViewEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsTracker

/**
 * Reports a screen to analytics each time it comes to the front: a screen_view event with the
 * screen's name (by [kind]) and the class of [screen], through the tracker's Firebase consumer.
 * Kind [SPLASH] (6) is the splash screen. Without a Firebase consumer nothing is sent.
 */
class ScreenLifecycleObserver(
    private val kind: Int,
    private val screen: Any,
    private val analyticsTracker: AnalyticsTracker,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        val consumer = analyticsTracker.eventConsumer ?: return
        if (consumer.d == null) return
        ScreenViewEvent(screenName(), screen.javaClass.simpleName).track(consumer)
    }

    private fun screenName(): String = when (kind) {
        SPLASH -> "Splash"
        else -> throw IllegalArgumentException("No screen of kind $kind")
    }

    companion object {
        const val SPLASH = 6
    }
}
