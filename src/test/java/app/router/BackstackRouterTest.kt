package app.router

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import app.backstack.Backstack
import app.download.BuildParams
import app.model.ChildNode
import app.plugin.Plugin
import app.rib.nodes.ScreenNode
import app.routing.Routing
import com.bumptech.glide.c_2
import k2.Customisations
import kotlinx.parcelize.Parcelize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rib.RibFactoryWrapper
import rib.build.ActivationMode
import rib.build.AttachMode
import rib.build.BuildContext
import ui.resolver.Resolver

/**
 * The back stack (push, pop, replace, restore from saved state) as a router follows it: the screen
 * on top is the one shown (its node follows its parent's lifecycle), the ones under it wait in the
 * back (CREATED), the ones that leave the stack are destroyed. The nodes are the first commit's
 * ChildNode; the router is a small one over BaseRouterBuilder, since the first commit's routers
 * still wait on their dialog plugins (see leave-out.txt). A sheet routing resolves as those
 * plugins do: content built with AttachMode.NOOP, shown by a launcher found through the build
 * context's resolver while on top, dismissed when it leaves the stack.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackstackRouterTest {

    @Parcelize
    data class Screen(val name: String) : Parcelable

    /** The screen-level service a dialog resolution looks up: records what it shows. */
    class Launcher : Resolver {
        val shown = ArrayList<String>()
    }

    /**
     * A routing whose name starts with "sheet" resolves as a dialog does: its content is built
     * with AttachMode.NOOP, and the launcher found through the build context shows it while the
     * routing is on top.
     */
    private class SheetResolution(private val name: String) : Plugin {
        lateinit var launcher: Launcher
        override val type: Int get() = 1
        override fun build(args: ArrayList<BuildContext>): List<ScreenNode> {
            launcher = args.first().resolver.resolve(Launcher::class) as Launcher
            val context = args.first().copy(attachMode = AttachMode.NOOP)
            return listOf(ChildNode(BuildParams(Screen(name), context), viewHost = null))
        }
        override fun execute() { launcher.shown += name }
        override fun dismiss() { launcher.shown -= name }
    }

    /** Builds one ChildNode per routing; its payload is the routing's screen. */
    private class ScreensRouter(buildParams: BuildParams, backstack: Backstack) :
        BaseRouterBuilder(buildParams, backstack) {
        override fun createPlugin(routing: Routing): Plugin {
            val name = (routing.configuration as Screen).name
            if (name.startsWith("sheet")) return SheetResolution(name)
            return RibFactoryWrapper { context: BuildContext ->
                ChildNode(BuildParams(routing.configuration, context), viewHost = null)
            }
        }
    }

    /** A root node with its back stack and router, created and resumed as by its activity. */
    private class Tree(savedInstanceState: Bundle? = null) {
        val launcher = Launcher()
        private val params = BuildParams(
            payload = null,
            buildContext = BuildContext(
                ancestryInfo = c_2.Root,
                activationMode = ActivationMode.CLIENT,
                savedInstanceState = savedInstanceState,
                customisations = Customisations(),
                defaultPlugins = { _: Any? -> emptyList<Plugin>() },
                resolver = launcher,
            ),
        )
        val backstack = Backstack(Screen("home"), params)
        val root = ChildNode(params, viewHost = null, plugins = listOf(ScreensRouter(params, backstack)))

        init {
            root.onCreate()
            root.onHostStateChanged(Lifecycle.State.RESUMED)
        }

        fun child(name: String): ScreenNode = root.children.single { (it.buildParams.payload as Screen).name == name }

        fun childNames(): List<String> = root.children.map { (it.buildParams.payload as Screen).name }

        fun stackNames(): List<String> = backstack.elements.map { (it.configuration as Screen).name }

        /** The saved state, sent through a Parcel as after the process is recreated. */
        fun save(): Bundle {
            val bundle = Bundle().also { root.onSaveInstanceState(it) }
            val parcel = Parcel.obtain()
            try {
                parcel.writeBundle(bundle)
                parcel.setDataPosition(0)
                return parcel.readBundle(javaClass.classLoader)!!
            } finally {
                parcel.recycle()
            }
        }
    }

    @Test
    fun firstScreenIsBuiltAndShown() {
        val tree = Tree()

        assertEquals(listOf("home"), tree.childNames())
        assertEquals(Lifecycle.State.RESUMED, tree.child("home").lifecycle.currentState)
    }

    @Test
    fun pushShowsTheNewScreenAndKeepsThePreviousOneInTheBack() {
        val tree = Tree()
        val home = tree.child("home")

        tree.backstack.push(Screen("details"))

        assertEquals(listOf("home", "details"), tree.stackNames())
        assertEquals(listOf("home", "details"), tree.childNames())
        assertEquals(Lifecycle.State.RESUMED, tree.child("details").lifecycle.currentState)
        assertEquals(Lifecycle.State.CREATED, home.lifecycle.currentState)
    }

    @Test
    fun popDestroysTheTopScreenAndShowsTheSameNodeUnderIt() {
        val tree = Tree()
        val home = tree.child("home")
        tree.backstack.push(Screen("details"))
        val details = tree.child("details")

        assertTrue(tree.backstack.pop())

        assertEquals(listOf("home"), tree.childNames())
        assertEquals(Lifecycle.State.DESTROYED, details.lifecycle.currentState)
        assertEquals(Lifecycle.State.RESUMED, home.lifecycle.currentState)
        assertTrue(tree.child("home") === home)
    }

    @Test
    fun popOfTheLastScreenChangesNothing() {
        val tree = Tree()

        assertFalse(tree.backstack.pop())

        assertEquals(listOf("home"), tree.childNames())
        assertEquals(Lifecycle.State.RESUMED, tree.child("home").lifecycle.currentState)
    }

    @Test
    fun replaceDestroysTheTopScreenAndShowsTheNewOneInItsPlace() {
        val tree = Tree()
        tree.backstack.push(Screen("details"))
        val details = tree.child("details")

        tree.backstack.replace(Screen("settings"))

        assertEquals(listOf("home", "settings"), tree.stackNames())
        assertEquals(listOf("home", "settings"), tree.childNames())
        assertEquals(Lifecycle.State.DESTROYED, details.lifecycle.currentState)
        assertEquals(Lifecycle.State.RESUMED, tree.child("settings").lifecycle.currentState)
    }

    @Test
    fun restoreBringsBackTheStackAndTheShownScreenWithItsState() {
        val before = Tree()
        before.backstack.push(Screen("details"))
        before.child("details").saveStateWith("draft") { "half-typed text" }

        val after = Tree(before.save())

        assertEquals(listOf("home", "details"), after.stackNames())
        assertEquals(listOf("details"), after.childNames())
        assertEquals(Lifecycle.State.RESUMED, after.child("details").lifecycle.currentState)
        assertEquals(
            "half-typed text",
            after.child("details").buildParams.savedInstanceState?.getString("draft"),
        )
    }

    @Test
    fun afterRestoreBackGoesToTheScreenUnderIt() {
        val before = Tree()
        before.backstack.push(Screen("details"))

        val after = Tree(before.save())
        assertTrue(after.backstack.pop())

        assertEquals(listOf("home"), after.stackNames())
        assertEquals(listOf("home"), after.childNames())
        assertEquals(Lifecycle.State.RESUMED, after.child("home").lifecycle.currentState)
    }

    @Test
    fun aSheetOnTopIsShownByTheLauncherAndDismissedByBack() {
        val tree = Tree()
        tree.backstack.push(Screen("sheet"))
        val sheet = tree.child("sheet")

        assertEquals(listOf("sheet"), tree.launcher.shown)
        assertEquals(AttachMode.NOOP, sheet.buildContext.attachMode)
        assertEquals(Lifecycle.State.RESUMED, sheet.lifecycle.currentState)

        assertTrue(tree.backstack.pop())

        assertEquals(emptyList<String>(), tree.launcher.shown)
        assertEquals(Lifecycle.State.DESTROYED, sheet.lifecycle.currentState)
        assertEquals(Lifecycle.State.RESUMED, tree.child("home").lifecycle.currentState)
    }

    @Test
    fun aRestoredNodeKeepsItsKey() {
        val before = Tree()
        before.backstack.push(Screen("details"))
        val key = before.child("details").lifecycleHolder

        val after = Tree(before.save())

        assertEquals(key, after.child("details").lifecycleHolder)
    }
}
