/*
 * Ties window bar styling and camera actions to the camera view's lifecycle. On create, it paints
 * both bars with one theme color, clears light status bar icons and gives the camera view the
 * lifecycle owner. On every resume, it sends an action to the interactor's store. On destroy, it
 * reapplies the colors captured in CameraInteractor and sets light status bar icons.
 */
package app.valvono

import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.camera.AllPermissionsAction as TextFieldSyncEffect
import app.camera2.CameraView
import app.camera2.OptionSet
import ru.selnotix.design.ViewUtils as ChatHelpers
import ru.selnotix.sol.R
import ui.host.ChatEventSource as ViewAttacher
import app.provider.ActivityProvider
import util.window.app
import util.window.clearLightStatusBar
import util.window.setLightStatusBar

class WindowColorObserver(val window: Window?, val view: OptionSet, val interactor: CameraInteractor, val statusBarColor: Int, val navigationBarColor: Int) :
        LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                with(view as ViewAttacher) {
                    // Both arguments resolve the same attribute, so the status and navigation bars
                    // receive one identical color.
                    window.app(ChatHelpers.resolveThemeAttr(R.attr.bgScreenVeldeZoBlack, ActivityProvider.contextOf(this)), ChatHelpers.resolveThemeAttr(R.attr.bgScreenVeldeZoBlack, ActivityProvider.contextOf(this)))
                    window.clearLightStatusBar()
                }
                // The camera view gets the owner whose events drive this observer.
                with(view as CameraView) { lifecycleOwner = source }
            }
            // This is sent on each resume, not only the first, so it repeats after every return to
            // the foreground.
            Lifecycle.Event.ON_RESUME -> interactor.feature.accept(TextFieldSyncEffect)
            Lifecycle.Event.ON_DESTROY -> {
                // Restore the bar colors captured before the screen was shown
                window.app(statusBarColor, navigationBarColor)
                window.setLightStatusBar()
            }
            else -> {
            }
        }
    }
}
