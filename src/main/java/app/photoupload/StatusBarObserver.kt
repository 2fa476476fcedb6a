/*
 * Ties the system bar colors to a view lifecycle. The interactor passes the same activity window
 * twice, along with the colors it read from that window just before. onCreate paints the window
 * with two theme attributes resolved against the view's context, and onDestroy puts back the saved
 * values. The other four callbacks do nothing.
 */
package app.photoupload

import android.view.Window
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.feature3.FeatureGroup
import systembars.ChatUtils as ChatHelpers
import ui.host.ChatEventSource as AndroidRibView
import ru.selnotix.sol.R
import systembars.ChatUtils
import app.provider.ActivityProvider

// Applies the screen's bar colors while the view lives and restores the previous ones on destroy.
class StatusBarObserver(
        private val window: Window?,
        private val view: FeatureGroup,
        private val restoreWindow: Window?,
        private val statusBarColor: Int,
        private val navigationBarColor: Int,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // The first resolved color is passed in the status-bar position and the second in the
        // navigation-bar position, in the same order onDestroy uses. The light status bar is then
        // cleared.
        ChatUtils.setSystemColors(window,
                ChatHelpers.resolveColorAttr(R.attr.bgScreenConfirmUploadingPhotoGray,
                        ActivityProvider.contextOf(view as AndroidRibView)),
                ChatHelpers.resolveColorAttr(R.attr.backgroundScreenModal,
                        ActivityProvider.contextOf(view as AndroidRibView)))
        ChatUtils.clearLightStatusBar(window)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // When no activity was found, both calls here receive a null window and the 0 colors saved
        // earlier.
        ChatUtils.setSystemColors(restoreWindow, statusBarColor, navigationBarColor)
        ChatUtils.setLightStatusBar(restoreWindow)
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}
}
