/*
 * On each intercepted touch, it stops its parent from intercepting but never intercepts itself, so
 * its children get the events.
 */
package bottomsheet

import android.content.Context
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class CurtainLayout(context: Context) : ConstraintLayout(context) {
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
