/*
 * A lifecycle observer with two modes that keep their arguments untyped in first, second and third
 * and cast them per mode. Mode 0, built by RibViewBinder, checks the current focus on start and
 * stop, and calls A on the view's context when the check fails. Mode 1 sets a SocketEventHandler
 * listener on create and calls release on destroy. Mode 1 needs both ChatInitializer arguments to
 * be ScreenController instances, or the casts throw ClassCastException.
 */
package app.rib2

import android.widget.EditText
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callback.ChatInitializer
import app.callback.ScreenController
import app.chat.util.logWithTag
import app.dashboard2.RootDashboardInteractor
import app.dashboard2.SocketEventHandler
import com.bumptech.glide.A
import ui.host.ChatEventSource
import ui.host.rootView
import app.util3.findActivity

class ViewLifecycleObserver private constructor(
    private val mode: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : DefaultLifecycleObserver {
    internal constructor(
        activity: ChatInitializer,
        interactor: RootDashboardInteractor,
        handler: ChatInitializer
    ) : this(1, activity, interactor, handler)

    constructor(
        rib: RibViewBinder,
        ribLifecycle: ChatEventSource,
        captor: ChatEventSource
    ) : this(0, rib, ribLifecycle, captor)

    /**
     * In mode 1, first gets a SocketEventHandler built from the interactor held in second.
     */
    override fun onCreate(owner: LifecycleOwner) {
        when (mode) {
            0 -> return
            else -> {
                (first as ScreenController).setListener(
                    SocketEventHandler(second as RootDashboardInteractor, 2)
                )
            }
        }
    }

    /**
     * In mode 1 the handler argument, held in third, is released when the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        when (mode) {
            0 -> return
            else -> (third as ScreenController).release()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    /**
     * In mode 0 the check passes only for an EditText whose parent chain reaches this view's
     * rootView. Anything else calls A, including no activity, no focus, a non-EditText focus, or a
     * field outside this view.
     */
    override fun onStart(owner: LifecycleOwner) {
        when (mode) {
            0 -> {
                val ribView = second as ChatEventSource
                val context = ribView.rootView.context
                val activity = context.findActivity()
                val focus = activity?.currentFocus

                val isValidFocus = if (focus is EditText) {
                    val group = ribView.rootView
                    // The sequence starts at the focus's parent and climbs until a parent is null.
                    val ancestors = generateSequence(focus.parent) { it.parent }
                    ancestors.any { it == group }
                } else {
                    false
                }

                if (!isValidFocus) {
                    logWithTag(3, "KEYBOARD", "HIDE currentFocus=${focus} when start ${ribView}")
                    ribView.context.A()
                }
            }
            else -> return
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        when (mode) {
            0 -> {
                // In mode 0 third holds the same view as second, because RibViewBinder passes it
                // twice.
                val ribView = third as ChatEventSource
                val context = ribView.rootView.context
                val activity = context.findActivity()
                val focus = activity?.currentFocus

                // A text field focused outside this view keeps the keyboard open
                val isValidFocus = if (focus is EditText) {
                    val group = ribView.rootView
                    val ancestors = generateSequence(focus.parent) { it.parent }
                    // This is the inverse of the start check: a focused field inside this view, or
                    // no EditText at all, leads to the A call.
                    ancestors.none { it == group }
                } else {
                    false
                }

                if (!isValidFocus) {
                    logWithTag(3, "KEYBOARD", "HIDE currentFocus=${focus} when stop ${ribView}")
                    ribView.context.A()
                }
            }
            else -> return
        }
    }
}
