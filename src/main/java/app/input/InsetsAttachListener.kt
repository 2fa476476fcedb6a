/*
 * One-shot attach listener that unregisters itself on the first attach to a window and asks the
 * view to reapply window insets. Both mode branches act alike, and detaching does nothing.
 */
package app.input

import android.view.View

class InsetsAttachListener(private val mode: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        when (mode) {
            0 -> {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            else -> {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (mode) {
            0 -> {}

            else -> {}
        }
    }
}
