package base

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.rib.nodes.ScreenNode
import ui.host.ChatEventSource

/**
 * The base of the app's activities: an AppCompatActivity (so the screens' stores can live in its
 * view models and retained instance) that hosts a tree of screens. The activity builds its root
 * node in [createRib]; this class creates it, attaches its view into [rootViewGroup] once the
 * content view is set, moves the tree along the activity's lifecycle, hands it the back press and
 * keeps its saved state with the activity's.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** The root of the activity's screens, once [createRib] has built it. */
    var rootRib: ScreenNode? = null
        private set

    /**
     * Builds the root node of the screens this activity shows; [savedInstanceState] is what the
     * root saved before the activity was recreated (null on a fresh start). Activities without
     * screens of their own return null.
     */
    protected open fun createRib(savedInstanceState: Bundle?): ScreenNode? = null

    /** The view group the root node's view goes into: the activity's content by default. */
    protected open val rootViewGroup: ViewGroup
        get() = findViewById<ViewGroup>(android.R.id.content)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootRib = createRib(savedInstanceState?.getBundle(KEY_ROOT_STATE))?.also { it.onCreate() }
        onBackPressedDispatcher.addCallback(this, backPress)
    }

    /**
     * The system back press (and a sheet or dialog closed by its curtain) goes to the root node;
     * when no node handles it, the activity does its default (it finishes).
     */
    private val backPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (rootRib?.handleBackPress() == true) return
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The subclass has set its content view by now, so the root's view can go into it.
        val container = rootViewGroup
        rootRib?.attachToView(object : ChatEventSource {
            override val view: ViewGroup = container
        })
    }

    override fun onStart() {
        super.onStart()
        rootRib?.onHostStateChanged(Lifecycle.State.STARTED)
    }

    override fun onResume() {
        super.onResume()
        rootRib?.onHostStateChanged(Lifecycle.State.RESUMED)
    }

    override fun onPause() {
        rootRib?.onHostStateChanged(Lifecycle.State.STARTED)
        super.onPause()
    }

    override fun onStop() {
        rootRib?.onHostStateChanged(Lifecycle.State.CREATED)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        rootRib?.let { root ->
            outState.putBundle(KEY_ROOT_STATE, Bundle().also { root.onSaveInstanceState(it) })
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        rootRib?.detachFromView()
        rootRib?.onHostStateChanged(Lifecycle.State.DESTROYED)
        rootRib = null
        super.onDestroy()
    }

    private companion object {
        const val KEY_ROOT_STATE = "BaseActivity.root"
    }
}
