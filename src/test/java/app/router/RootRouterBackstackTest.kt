/*
 * Puts RootRouter on a root ChildNode whose Backstack starts at LoadingRoute and attaches that
 * node to a FrameLayout. After each stack change it checks which child screens exist, their
 * lifecycle states, which views sit in the frame, and the block screen's title and button for each
 * route. Only the loading layout and block screen providers build anything; the other four
 * providers fail the test if the router asks them. The block screen's callback counts into
 * finished. The restore test saves the root through a Parcel, clears the frame, and builds a
 * second Root over the same frame.
 */
package app.router

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Parcel
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import app.backstack.Backstack
import app.blockscreen.BlockScreenBuilder
import app.blockscreen2.BlockScreenRib
import app.bridge.LoadingView
import app.download.BuildParams
import app.model.ChildNode
import app.plugin.Plugin
import app.rib.nodes.ScreenNode
import app.root2.BlockScreenRoute
import app.root2.DashboardRoute2
import app.root2.EmptyRoute
import app.root2.LoadingRoute
import app.root2.RootRouter
import app.root2.SimpleRoute
import com.bumptech.glide.c_2
import javax.inject.Provider
import k2.Customisations
import loading.LoadingLayoutBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rib.build.ActivationMode
import rib.build.BuildContext
import ru.selnotix.sol.R
import ui.host.ChatEventSource
import parcels.roundTrip

/**
 * The root back stack through the first commit's RootRouter, wired as RootRibBuilder wires it:
 * each route builds its screen with the builder its provider gives (the loading layout, the block
 * screens), push shows the new screen and keeps the one under it in the back, pop and replace
 * destroy the top screen, and a saved stack (routes parcelled by Parcelize and by the routes' own
 * creator) comes back with its top screen rebuilt. The routes whose builders are still left out
 * (splash's DI, registration, onboarding, dashboard) are not taken here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RootRouterBackstackTest {

    /**
     * The loading and block screen views are inflated from this themed activity context.
     */
    private val activity = ContextThemeWrapper(
        Robolectric.buildActivity(Activity::class.java).setup().get(),
        R.style.Theme_Blanc
    )

    /** The activity's root view, into which the root node attaches its children's views. */
    private val screen = object : ChatEventSource {
        // Shared by every Root in a test, so the restore test must empty it before building the
        // second one.
        override val view = FrameLayout(activity)
    }

    /**
     * Counts block screen button presses through BlockScreenBuilder's callback.
     */
    private var finished = 0

    /** The root node with RootRouter over its back stack, created, shown and resumed. */
    private inner class Root(savedInstanceState: Bundle? = null) {
        private val params = BuildParams(
            payload = null,
            buildContext = BuildContext(
                ancestryInfo = c_2.Root,
                activationMode = ActivationMode.CLIENT,
                savedInstanceState = savedInstanceState,
                customisations = Customisations(),
                defaultPlugins = { _: Any? -> emptyList<Plugin>() },
            ),
        )
        /**
         * Starts at LoadingRoute unless savedInstanceState holds a saved stack, which then takes
         * its place.
         */
        val backstack = Backstack(LoadingRoute, params)
        /**
         * leftOut is declared further down, but a Root is only made inside the tests, after every
         * field of the test class is set.
         */
        val node = ChildNode(
            params,
            viewHost = null,
            plugins = listOf(
                RootRouter(
                    params,
                    backstack,
                    splashBuilderProvider = leftOut,
                    registrationBuilderProvider = leftOut,
                    onboardingRibProvider = leftOut,
                    dashboardRibProvider = leftOut,
                    blockScreenBuilderProvider = Provider { BlockScreenBuilder { finished++ } },
                    loadingLayoutBuilderProvider = Provider { LoadingLayoutBuilder() },
                )
            ),
        )

        /**
         * Attaching to the frame before resuming is what puts each child's view into screen.view.
         */
        init {
            node.onCreate()
            node.attachToView(screen)
            node.onHostStateChanged(Lifecycle.State.RESUMED)
        }

        /** The screen on top: the one child the router keeps active. */
        fun shown(): ScreenNode = node.children.last()

        /** The saved state, sent through a Parcel as after the process is recreated. */
        fun save(): Bundle {
            val bundle = Bundle().also { node.onSaveInstanceState(it) }
            return roundTrip({ it.writeBundle(bundle) }, { it.readBundle(javaClass.classLoader)!! })
        }
    }

    /**
     * error throws IllegalStateException, so a route that needs one of these providers fails the
     * test at once.
     */
    private val leftOut = Provider<Any> { error("not on this test's routes") }

    /**
     * A ClassCastException here means the screen on top is not a block screen.
     */
    private fun ScreenNode.blockScreen(): BlockScreenRib = host as BlockScreenRib

    private fun title(node: ScreenNode): String = node.blockScreen().viewBinding.blockscreenTitle.text.toString()

    @Test
    fun theFirstRouteShowsTheLoadingLayout() {
        val root = Root()

        val loading = root.node.children.single()
        assertTrue(loading.host is LoadingView)
        // The loading layout's view is the frame's first child.
        assertSame(loading.host!!.view, screen.view.getChildAt(0))
        assertEquals(Lifecycle.State.RESUMED, loading.lifecycle.currentState)
    }

    @Test
    fun pushShowsTheUpdateScreenOverTheLoadingLayoutAndItsButtonFinishes() {
        val root = Root()
        val loading = root.shown()

        root.backstack.push(BlockScreenRoute)

        val update = root.shown()
        assertEquals(activity.getString(R.string.block_screen_title_update_app), title(update))
        // The new view is added last, on top of the loading view, which stays in the frame.
        assertSame(update.host!!.view, screen.view.getChildAt(screen.view.childCount - 1))
        assertEquals(Lifecycle.State.RESUMED, update.lifecycle.currentState)
        assertEquals(Lifecycle.State.CREATED, loading.lifecycle.currentState)

        // The press reaches finished through the builder's callback: one press gives 1.
        update.blockScreen().viewBinding.button.performClick()
        assertEquals(1, finished)
    }

    @Test
    fun popDestroysTheBlockScreenAndShowsTheLoadingLayoutAgain() {
        val root = Root()
        val loading = root.shown()
        root.backstack.push(BlockScreenRoute)
        val update = root.shown()

        assertTrue(root.backstack.pop())

        // Only the original loading node is left, the same object, not a rebuilt one.
        assertEquals(listOf(loading), root.node.children)
        assertEquals(Lifecycle.State.DESTROYED, update.lifecycle.currentState)
        assertEquals(Lifecycle.State.RESUMED, loading.lifecycle.currentState)
        // With only LoadingRoute left, pop returns false.
        assertFalse(root.backstack.pop())
    }

    @Test
    fun replaceShowsTheRootedDeviceScreenInPlaceOfTheUpdateScreen() {
        val root = Root()
        root.backstack.push(BlockScreenRoute)
        val update = root.shown()

        // Replace swaps out BlockScreenRoute only. DashboardRoute2 also builds a block screen,
        // with the rooted device title and no button.
        root.backstack.replace(DashboardRoute2)

        assertEquals(listOf(LoadingRoute, DashboardRoute2), root.backstack.elements.map { it.configuration })
        assertEquals(Lifecycle.State.DESTROYED, update.lifecycle.currentState)
        val rooted = root.shown()
        assertEquals(activity.getString(R.string.block_screen_title_root_device), title(rooted))
        assertEquals(View.GONE, rooted.blockScreen().viewBinding.button.visibility)
    }

    @Test
    fun aRestoredStackRebuildsItsTopScreen() {
        val before = Root()
        before.backstack.push(SimpleRoute.INSTANCE)
        val saved = before.save()
        // Without this, the first Root's views would stay in the shared frame next to the restored
        // ones.
        screen.view.removeAllViews()

        val after = Root(saved)

        assertEquals(2, after.backstack.elements.size)
        assertEquals(LoadingRoute, after.backstack.elements[0].configuration)
        assertTrue(after.backstack.elements[1].configuration is SimpleRoute)
        // Only the top route, SimpleRoute, is rebuilt; it shows the call to support title.
        val support = after.node.children.single()
        assertEquals(activity.getString(R.string.block_screen_title_call_to_support), title(support))
        assertEquals(Lifecycle.State.RESUMED, support.lifecycle.currentState)

        assertTrue(after.backstack.pop())
        // Pop builds the loading layout anew for the route under it.
        assertTrue(after.shown().host is LoadingView)
    }

    @Test
    fun theEmptyRouteShowsNoScreen() {
        val root = Root()
        val loading = root.shown()

        // newRoot replaces the whole stack; EmptyRoute builds no child, so the frame is left
        // empty.
        root.backstack.newRoot(EmptyRoute)

        assertTrue(root.node.children.isEmpty())
        assertEquals(Lifecycle.State.DESTROYED, loading.lifecycle.currentState)
        assertEquals(0, screen.view.childCount)
    }
}
