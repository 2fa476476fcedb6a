/*
 * onInterceptTouchEvent watches gestures aimed at the sheet's children and claims one once it
 * turns into a mostly vertical downward drag. onTouchEvent then moves the sheet with the finger
 * and, on release, either slides it out or settles it back. Both handlers share the down position,
 * the dragging flag and one VelocityTracker, which intercept creates on a down event and the up or
 * cancel handling recycles. Once dismissed is set, both handlers stop reacting for the rest of the
 * view's life.
 */
package ru.selnotix.design.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * The dialog's sheet: a drag downwards moves it with the finger, and a release past a third of
 * its height (or a fast downward fling) slides it out and calls the dismiss listener; a shorter
 * drag brings it back. Swiping stays off until [setSwipeEnabled] turns it on (dialogs do that
 * once their show animation has run).
 */
class SwipeDismissLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Distance in pixels the finger must travel downwards before a drag starts, scaled to the
     * display's density.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Eight times the platform's minimum fling speed in px/s: if that minimum is 50, a release
     * must move faster than 400 px/s downwards to count as a fling.
     */
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity * 8

    private var swipeEnabled = false
    private var onDismiss: (() -> Unit)? = null

    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    /**
     * Only dismiss sets this, and nothing in the class clears it, so after one dismissal the sheet
     * ignores all further swipes.
     */
    private var dismissed = false
    private var velocityTracker: VelocityTracker? = null

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With swiping off or the sheet already leaving, every event goes to the children
        // untouched.
        if (!swipeEnabled || dismissed) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
                velocityTracker?.recycle()
                // Any tracker left over from an earlier gesture is recycled before a fresh one
                // starts recording this gesture.
                velocityTracker = VelocityTracker.obtain().apply { addMovement(ev) }
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(ev)
                val dy = ev.rawY - downY
                // Only a mostly vertical drag downwards takes the gesture from the children.
                if (dy > touchSlop && dy > abs(ev.rawX - downX)) {
                    dragging = true
                    // Stops ancestors such as scrolling containers from intercepting the rest of
                    // this gesture once the sheet has claimed it.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            // Resets the flag so the next gesture must cross the slop again before it is taken
            // from the children.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Falls back to FrameLayout's handling, so the sheet neither moves nor consumes the event.
        if (!swipeEnabled || dismissed) return super.onTouchEvent(event)
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                // A down that reaches here directly (no child took it) may already have a tracker
                // from onInterceptTouchEvent; one is created only if none exists.
                if (velocityTracker == null) velocityTracker = VelocityTracker.obtain().apply { addMovement(event) }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                // Unlike the intercept check, this path does not compare against sideways
                // movement: any downward travel past the slop starts the drag.
                if (!dragging && dy > touchSlop) dragging = true
                // Clamped at zero so pulling above the start point keeps the sheet at rest: dy of
                // -30 gives translationY 0.
                if (dragging) translationY = dy.coerceAtLeast(0f)
                return true
            }
            MotionEvent.ACTION_UP -> {
                val tracker = velocityTracker
                // Units of 1000 give pixels per second, the same units as minFlingVelocity; a
                // positive yVelocity means downwards.
                tracker?.computeCurrentVelocity(1000)
                val velocityY = tracker?.yVelocity ?: 0f
                // The sheet is dismissed only if a drag started and it either moved past a third
                // of its height or was flung. With height 900, translationY 320 passes 300 and
                // dismisses; translationY 100 dismisses only on a fast enough fling.
                if (dragging && (translationY > height / 3f || velocityY > minFlingVelocity)) {
                    dismiss()
                } else {
                    settleBack()
                }
                resetTracking()
                return true
            }
            // A cancelled gesture always settles back, however far it was dragged.
            MotionEvent.ACTION_CANCEL -> {
                settleBack()
                resetTracking()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun resetTracking() {
        dragging = false
        velocityTracker?.recycle()
        velocityTracker = null
    }

    private fun settleBack() {
        // ViewPropertyAnimator keeps its listener between animations, so clearing it stops an
        // earlier listener from firing when this settle ends.
        animate().translationY(0f).setDuration(SETTLE_DURATION).setListener(null).start()
    }

    private fun dismiss() {
        // Set before the animation starts so touches during the slide-out are ignored by both
        // handlers.
        dismissed = true
        animate()
            .translationY(height.toFloat())
            .setDuration(SETTLE_DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The listener runs only after the sheet has fully slid out; if none was set,
                    // nothing is called.
                    onDismiss?.invoke()
                }
            })
            .start()
    }

    companion object {
        /**
         * Duration in milliseconds for both the settle-back and the slide-out animations.
         */
        private const val SETTLE_DURATION = 200L
    }
}
