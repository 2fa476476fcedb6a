/*
 * Shows a Compose screen taken from ComposableLambdas.footerContent and paints both system bars
 * white with dark icons, choosing the method by Android version. It also records in the
 * "push_prefs" preferences whether the activity is in the foreground. The "online_status" flag is
 * set true in onResume and false in onPause and again in onDestroy, so it follows the resumed
 * state.
 */
package ru.selnotix.library.presentation

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.content.edit
import androidx.compose.runtime.Composable
import app.compose.ComposableLambdas
import app.tags.Tagged
import app.logging.ContextUtils

class BridatecActivity : ComponentActivity(), Tagged {

    override fun getTag(): String = "BridatecActivity"

    /**
     * Writes through the androidx edit extension, which by default applies the change
     * asynchronously rather than committing it synchronously.
     */
    fun setOnlineStatus(online: Boolean) {
        val prefs = getSharedPreferences("push_prefs", MODE_PRIVATE)
        prefs.edit { putBoolean("online_status", online) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContextUtils.log(this, "BridatecActivity - OnCreate()")
        setContent(content = ComposableLambdas.footerContent as @Composable () -> Unit)
        window.statusBarColor = Color.WHITE
        window.navigationBarColor = Color.WHITE
        // Dark status bar icons on the white background
        val window = window
        // Below API 23 there is no light-icon option, so the else branch turns the status bar
        // black to keep its white icons readable.
        when {
            // The mask argument equals the flag, so only the light-status-bar bit changes and the
            // other appearance bits stay as they were.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> window.insetsController?.let {
                it.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }

            // On API 23 to 29 the legacy flag is OR-ed into the existing visibility bits rather
            // than replacing them.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            else -> window.statusBarColor = Color.BLACK
        }
        // Dark navigation bar icons on the white background
        val window2 = getWindow()
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> window2.insetsController?.let {
                it.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            }

            // Light navigation icons need API 26, so API 23 to 25 fall through to the black
            // navigation bar.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> window2.decorView.systemUiVisibility =
                window2.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            else -> window2.navigationBarColor = Color.BLACK
        }
    }

    override fun onDestroy() {
        ContextUtils.log(this, "BridatecActivity - OnDestroy()")
        setOnlineStatus(false)
        super.onDestroy()
    }

    override fun onPause() {
        ContextUtils.log(this, "BridatecActivity - OnPause()")
        setOnlineStatus(false)
        super.onPause()
    }

    override fun onResume() {
        ContextUtils.log(this, "BridatecActivity - OnResume()")
        // Runs on every resume, so returning from the background sets the flag back to true.
        setOnlineStatus(true)
        super.onResume()
    }

}
