/*
 * Turns horizontal drags on a banner into a swipe. The view follows the finger, and on release it
 * either slides off-screen and is dismissed or springs back to where it started. state records
 * whether the current release animation should end in dismissal.
 */
package app.banner

import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import app.banner.AnimationEndListener as ViewAnimatorListener
import kotlin.math.abs

class SwipeDismissListener(
    private val swipeLayout: SwipeBannerLayout,
    private val dismissThreshold: Int
) : OnTouchListener {

    /**
     * View.animate() returns the view's shared animator, so this end listener fires after every
     * animation on it; only an end while DISMISSING calls dismiss, so snap-backs and other
     * animations are ignored.
     */
    val animator = swipeLayout.animate().setListener(ViewAnimatorListener {
        if (state == State.DISMISSING) swipeLayout.dismiss()
    })

    private var downX = 0f
    private var currentX = 0f
    private var swipeDistance = 0f

    private var state = State.IDLE

    init {
        swipeLayout.setOnTouchListener(this)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                state = State.IDLE
                // Resetting the distance means a tap with no move stays below the threshold and
                // springs back.
                swipeDistance = 0f
                downX = motionEvent.rawX
            }
            MotionEvent.ACTION_MOVE -> {
                currentX = motionEvent.rawX
                swipeDistance = abs(currentX - downX)
                val direction = if (currentX > downX) Direction.RIGHT else Direction.LEFT
                when (direction) {
                    Direction.LEFT -> view.translationX = -swipeDistance
                    Direction.RIGHT -> view.translationX = swipeDistance
                }
            }
            MotionEvent.ACTION_UP -> {
                val direction = if (currentX > downX) Direction.RIGHT else Direction.LEFT
                when (direction) {
                    Direction.LEFT -> {
                        // A drag from rawX 300 to 180 gives a distance of 120, above the threshold
                        // of 100, so the view slides to left minus width, fully past the left
                        // edge.
                        if (swipeDistance > dismissThreshold) {
                            state = State.DISMISSING
                            view.animate()
                                .translationX((swipeLayout.left - swipeLayout.width).toFloat())
                                .start()
                        } else {
                            state = State.IDLE
                            view.animate()
                                .translationX(0f)
                                .start()
                        }
                    }
                    Direction.RIGHT -> {
                        if (swipeDistance > dismissThreshold) {
                            state = State.DISMISSING
                            view.animate()
                                .translationX(swipeLayout.right.toFloat())
                                .start()
                        } else {
                            state = State.IDLE
                            view.animate()
                                .translationX(0f)
                                .start()
                        }
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture always springs back without dismissing.
                state = State.IDLE
                view.animate()
                    .translationX(0f)
                    .start()
            }
        }
        // Returning true consumes each event, so the rest of the gesture keeps arriving here.
        return true
    }
}
