package util.window

import android.view.Window
import systembars.ChatUtils

/** Paints this window's status bar [statusBarColor] and its navigation bar [navigationBarColor]. */
fun Window?.app(statusBarColor: Int, navigationBarColor: Int) =
    ChatUtils.setSystemColors(this, statusBarColor, navigationBarColor)

/** Light icons on this window's status bar (for a dark bar). */
fun Window?.clearLightStatusBar() = ChatUtils.clearLightStatusBar(this)

/** Dark icons on this window's status bar (for a light bar). */
fun Window?.setLightStatusBar() = ChatUtils.setLightStatusBar(this)
