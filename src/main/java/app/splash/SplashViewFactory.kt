package app.splash

import androidx.lifecycle.findViewTreeLifecycleOwner
import splash.view.SplashView
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the splash view inside its parent's view. The view follows its parent's view lifecycle
 * (the lifecycle owner of the parent's view tree), and takes its analytics tracker from the
 * [SplashComponent] that [builder]'s component provider keeps for that lifecycle.
 */
class SplashViewFactory(private val builder: SplashRibBuilder) : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource {
        val lifecycle = checkNotNull(parent.view.findViewTreeLifecycleOwner()) {
            "The splash's parent view has no lifecycle owner"
        }.lifecycle
        val component = builder.splashComponentFactoryProvider.acquire<SplashComponent>(lifecycle)
        return SplashView(parent, component.analyticsTracker, lifecycle)
    }
}
