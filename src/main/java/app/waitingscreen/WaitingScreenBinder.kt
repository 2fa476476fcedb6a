/*
 * Binds the waiting-screen view to its view lifecycle when the node's view is bound.
 */
package app.waitingscreen

import androidx.lifecycle.LifecycleRegistry
import app.download.BuildParams
import app.model.BaseRib
import app.waiting.WaitingScreenView
import observer.ViewLifecycleObserver
import ui.host.ChatEventSource

class WaitingScreenBinder(buildParams: BuildParams) : BaseRib(buildParams) {

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        // The cast means this binder only accepts WaitingScreenView; any other view throws
        // ClassCastException.
        val view = view as WaitingScreenView
        com.bumptech.glide.c_2.L(view, viewLifecycle)
        // The observer is attached to the view lifecycle, so it follows the view's lifecycle
        // rather than the node's.
        viewLifecycle.addObserver(ViewLifecycleObserver(view, 5))
    }
}
