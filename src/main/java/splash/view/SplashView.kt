/*
 * Binds the splash layout, forwards subscribers to an event relay, and reports the screen through
 * a lifecycle observer registered when the view is built. Each accepted view model moves the logo
 * by the difference between the system navigation bar height and the status bar height. Nothing
 * from the view model itself is read.
 */
package splash.view

import a1.ScreenLifecycleObserver
import app.analytics.AnalyticsTracker
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import binding.BindingViewGroupHolder
import app.viewbinding.ViewBindingProperty
import app.splash.SplashNewsConsumer as ViewCallback
import ui.host.ChatEventSource
import ru.mirorio.splash.ribs.databinding.RibSplashBinding
import app.relay.ActionsRibNews as EventRelay
import app.observable.ActionsObservable
import app.observable.RibEvent as Observer
import kotlin.math.abs

class SplashView(
    parentRibView: ChatEventSource,
    analyticsTracker: AnalyticsTracker,
    val lifecycle: Lifecycle,
) : BindingViewGroupHolder(), PdfPayload, ActionsObservable {

    /**
     * subscribe passes each observer straight to this relay.
     */
    val events: EventRelay = EventRelay.create()
    override val viewBinding: RibSplashBinding by ViewBindingProperty(parentRibView, RibSplashBinding::class.java, 1)
    val featureNewsConsumer = ViewCallback(this, 24)
    /** Reports the splash on each resume of [lifecycle] (its parent's); it leaves with the view (androidx.navigation.a_2 kind 9). */
    val screenObserver = ScreenLifecycleObserver(6, this, analyticsTracker)

    init {
        // The observer is registered once, during construction.
        lifecycle.addObserver(screenObserver)
    }

    override fun accept(viewModel: SplashViewModel) {
        viewBinding.imageLogo.run {
            // The logo's parent must give it margin-carrying layout params, or this cast throws
            // ClassCastException.
            val params = layoutParams as ViewGroup.MarginLayoutParams

            // getIdentifier returns 0 when the system dimension does not exist, so each height
            // then falls back to 0.
            val navigationBarResId = viewBinding.root.resources.getIdentifier(
                "navigation_bar_height",
                "dimen",
                "android"
            )
            val navigationBarHeight = if (navigationBarResId > 0) {
                viewBinding.root.resources.getDimensionPixelSize(navigationBarResId)
            } else {
                0
            }

            val statusBarResId = viewBinding.root.resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            val statusBarHeight = if (statusBarResId > 0) {
                viewBinding.root.resources.getDimensionPixelSize(statusBarResId)
            } else {
                0
            }

            // Example: a navigation bar of 48 px and a status bar of 24 px give 24, set as
            // topMargin. Heights of 24 and 63 give -39, set as bottomMargin 39. Equal heights set
            // bottomMargin to 0.
            val margin = navigationBarHeight - statusBarHeight

            // Each call sets only one margin, and the other margin keeps whatever value an earlier
            // call gave it.
            if (margin > 0) {
                params.topMargin = margin
            } else {
                params.bottomMargin = abs(margin)
            }

            // Reassigning layoutParams makes the view request a new layout with the changed
            // margins.
            layoutParams = params
        }
    }

    override fun subscribe(p0: Observer) {
        events.subscribe(p0)
    }
}
