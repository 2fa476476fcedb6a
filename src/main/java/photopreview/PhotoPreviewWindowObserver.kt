/*
 * Recolors the window's system bars while the photo preview is alive. On ON_CREATE, the status and
 * navigation bars both take the color resolved from the bgScreenVeldeZoBlack theme attribute in
 * the view's context, and clearLightStatusBar is called. On ON_DESTROY, the colors captured before
 * the preview are set again. Other events leave the window alone.
 */
package photopreview

import android.view.Window

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import ru.selnotix.design.ViewUtils as ChatHelpers
import app.provider.ActivityProvider
import ui.host.ChatEventSource as AndroidScreenView
import systembars.ChatUtils as WindowUtils

import photo.preview.PhotoPreviewView

import ru.selnotix.sol.R

class PhotoPreviewWindowObserver(
    val window: Window?,
    val view: PhotoPreviewView,
    val statusBarColor: Int,
    val navigationBarColor: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                WindowUtils.setSystemColors(
                    window,
                    ChatHelpers.resolveThemeAttr(
                        R.attr.bgScreenVeldeZoBlack,
                        ActivityProvider.getContext(view as AndroidScreenView)
                    ),
                    ChatHelpers.resolveThemeAttr(
                        R.attr.bgScreenVeldeZoBlack,
                        ActivityProvider.getContext(view as AndroidScreenView)
                    )
                )
                WindowUtils.clearLightStatusBar(window)
            }
            // Restores the colors the window had before the preview was shown
            Lifecycle.Event.ON_DESTROY -> {
                WindowUtils.setSystemColors(window, statusBarColor, navigationBarColor)
                // The light status bar is set on every ON_DESTROY, whatever the window had before
                // the preview.
                WindowUtils.setLightStatusBar(window)
            }
            else -> {}
        }
    }

}
