/*
 * Provides a dialog shell that subclasses fill through createContentView, with an animated
 * dismissal guarded against repeats. onCreate picks edge-to-edge drawing when gesture navigation
 * is on, gives the window the activity's saved-state owner, inflates the shared layout and inserts
 * the subclass view. show removes the background dim, enables swiping after a delay and clears the
 * dismissing flag, so a reused dialog can be dismissed again.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.PathInterpolator
import androidx.activity.ComponentDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.dialog.DialogAnimators as MediaHelper
import app.util3.findActivity
import ru.selnotix.design.dialog.SwipeDismissLayout
import ru.selnotix.sol.R

abstract class BaseDialog(context: Context) : ComponentDialog(context, R.style.Theme_Blanc_Dialog) {
    lateinit var swipeDismissLayout: SwipeDismissLayout
    /**
     * Set by the first dismissWithAnimation call so repeated back presses or taps start only one
     * hide animation; show clears it.
     */
    private var dismissing = false
    var background: Drawable? = null
    /**
     * When false, back presses are ignored entirely.
     */
    @JvmField
    var cancelable = true

    companion object {
        const val defaultFlag = 0
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Called from onCreate, so any subclass state it reads must be set before the dialog is first
     * shown.
     */
    abstract fun createContentView(inflater: LayoutInflater, parent: ConstraintLayout): View

    private val interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)

    /**
     * Requires onCreate to have run, since the lateinit swipeDismissLayout is passed as both
     * animator arguments.
     */
    fun dismissWithAnimation() {
        if (dismissing) return
        dismissing = true
        val content = findViewById<ConstraintLayout>(R.id.dialog_content)!!
        val animator =
            MediaHelper.createHideAnimator(swipeDismissLayout, swipeDismissLayout).apply {
                addListener(DialogAnimatorListener(this@BaseDialog, 1))
                addListener(DialogAnimatorListener(this@BaseDialog, 0))
            }
        animator.start()
    }

    override fun onBackPressed() {
        if (cancelable) dismissWithAnimation()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // navigation bar interaction mode 2 is gesture navigation
        var gestureNavigation = try {
            (context.resources.getInteger(
                context.resources.getIdentifier(
                    "config_navBarInteractionMode",
                    "integer",
                    "android"
                )
            ) == 2)
        } catch (e: Exception) {
            false
        }

        // With gesture navigation the decor stops fitting system windows so content draws behind
        // the navigation bar, which gets a fixed color; otherwise the window keeps fitting system
        // insets.
        if (gestureNavigation) {
            WindowCompat.setDecorFitsSystemWindows(window!!, false)
            window!!.navigationBarColor = Color.parseColor("#02F8F8F8")
        } else {
            WindowCompat.setDecorFitsSystemWindows(window!!, true)
        }


        val decorView = window!!.decorView
        // findActivity's result is cast, so a host activity that is not a SavedStateRegistryOwner
        // throws ClassCastException here.
        val owner = context.findActivity() as SavedStateRegistryOwner
        // An owner already on the decor view is kept; the activity's registry is attached only
        // when none is found, and before any content is inflated.
        if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
            decorView.setViewTreeSavedStateRegistryOwner(owner)
        }
        setContentView(R.layout.layout_blanc_dialog)

        // The root must be assigned here because show and dismissWithAnimation both use it.
        swipeDismissLayout = findViewById<SwipeDismissLayout>(R.id.root)!!
        // The subclass's own content goes into the dialog's content area.
        val content = findViewById<ConstraintLayout>(R.id.dialog_content)!!
        content.addView(createContentView(layoutInflater, content))
    }

    override fun show() {
        // On first display super.show runs onCreate, so swipeDismissLayout exists before the
        // delayed task below touches it.
        super.show()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Swiping stays disabled for 370 ms after the dialog appears.
        handler.postDelayed({ swipeDismissLayout.setSwipeEnabled(true) }, 370L)
        dismissing = false
    }
}
