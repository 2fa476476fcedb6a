/*
 * Tests BaseActivity through a small subclass whose createRib builds a ScreenNode hosting a plain
 * text view. The first test compares the root's lifecycle with the activity's and checks where the
 * root's view is placed. The second saves the activity's state into a bundle and starts a new
 * activity from it. It then checks that the node's saved entry comes back in the bundle that
 * createRib receives.
 */
package base

import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.download.BuildParams
import app.rib.nodes.ScreenNode
import k2.Customisations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rib.build.ActivationMode
import rib.build.BuildContext
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * The activity base hosts its tree of screens: the root it builds is created, its view goes into
 * the activity's content, it follows the activity's lifecycle and gets its saved state back when
 * the activity is recreated.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityTest {

    class ScreenActivity : BaseActivity() {
        var restored: Bundle? = null
        var counter = 0

        /**
         * The theme is set before super.onCreate so that it applies to any views created there.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }

        /**
         * Records the bundle the base hands in, so the tests can check it: null on a first start.
         */
        override fun createRib(savedInstanceState: Bundle?): ScreenNode {
            restored = savedInstanceState
            val host = RibHost { parent ->
                val text = TextView(parent.context).apply { text = "root screen" }
                object : ChatEventSource {
                    override val view = FrameLayout(parent.context).apply { addView(text) }
                }
            }
            val buildContext = BuildContext(
                com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, savedInstanceState, Customisations(), { emptyList<Any>() },
            )
            // Registers a saved-state entry under "counter" that writes counter + 1. Since counter
            // stays 0, every save stores 1.
            return ScreenNode(BuildParams(null, buildContext), host).also { node ->
                node.saveStateWith("counter") { counter + 1 }
            }
        }
    }

    @Test
    fun theRootShowsInTheContentAndFollowsTheActivity() {
        val controller = Robolectric.buildActivity(ScreenActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.rootRib!!

        assertEquals(Lifecycle.State.RESUMED, root.lifecycle.currentState)
        val shown = (root.host!!.view.getChildAt(0) as TextView).text
        assertEquals("root screen", shown)
        // The host's view sits directly under the activity's content frame.
        assertSame(activity.findViewById(android.R.id.content), root.host!!.view.parent)
        assertNull(activity.restored)

        // Stopping the activity brings the root back to CREATED, not DESTROYED.
        controller.pause().stop()
        assertEquals(Lifecycle.State.CREATED, root.lifecycle.currentState)
    }

    @Test
    fun theRootGetsItsSavedStateBackWhenRecreated() {
        val controller = Robolectric.buildActivity(ScreenActivity::class.java).setup()
        val outState = Bundle()
        controller.saveInstanceState(outState)

        val recreated = Robolectric.buildActivity(ScreenActivity::class.java).setup(outState).get()

        // The value 1 is counter 0 plus one. It was written when the first activity saved and is
        // read here from the bundle given to the recreated activity's createRib.
        assertEquals(1, recreated.restored!!.getInt("counter"))
    }
}
