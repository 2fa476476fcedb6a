/*
 * Drives a Backstack through a small test router and checks a root ChildNode's children after each
 * change. It looks at which children exist, which lifecycle state each is in, and which views the
 * sheet and dialog presenters attach. Tree builds the whole setup per test: a Robolectric
 * activity, a CoordinatorLayout, a BottomSheetPresenter and a DialogHost reachable through the
 * build context's Resolver, and a Backstack starting at "home". It also builds the root node with
 * ScreensRouter as its plugin and creates and resumes that root. Restore tests save the root's
 * state, send it through a Parcel and build a second Tree from that bundle.
 */
package app.router

import androidx.activity.ComponentActivity
import android.app.Application
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import app.backstack.Backstack
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import app.plugin.Plugin
import app.rib.nodes.ScreenNode
import app.routing.Routing
import com.bumptech.glide.c_2
import k2.Customisations
import kotlinx.parcelize.Parcelize
import org.junit.Assert.assertEquals
import android.view.View
import dialog.host.DialogBuilder
import dialog.host.DialogHost
import org.junit.Assert.assertFalse
import ui.dialog.DialogPlugin
import ui.resolver.Resolver
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import bottomsheet.BottomSheetDialogSpec
import bottomsheet.BottomSheetPresenter
import ru.selnotix.sol.R
import ui.dialog.BottomSheetDialogPlugin
import ui.host.ChatEventSource
import ui.host.RibHost
import java.util.concurrent.TimeUnit
import rib.RibFactoryWrapper
import rib.build.ActivationMode
import rib.build.AttachMode
import rib.build.BuildContext
import parcels.roundTrip

/**
 * The back stack (push, pop, replace, restore from saved state) as a router follows it: the screen
 * on top is the one shown (its node follows its parent's lifecycle), the ones under it wait in the
 * back (CREATED), the ones that leave the stack are destroyed. The nodes are the first commit's
 * ChildNode; the router is a small one over BaseRouterBuilder, since the first commit's routers
 * still wait on their screens' builders and DI (see leave-out.txt). A sheet routing resolves to
 * the first commit's BottomSheetDialogPlugin: its content is built with AttachMode.NOOP and shown
 * in a BottomSheetView by the BottomSheetPresenter found through the build context's resolver.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackstackRouterTest {

    /**
     * The routing payload; it must be Parcelable so the stack can be written into the saved Bundle
     * and read back in the restore tests.
     */
    @Parcelize
    data class Screen(val name: String) : Parcelable

    /**
     * contentView is shared by every router and test; each build calls its lambda, so every
     * content node gets its own new FrameLayout.
     */
    private companion object {
        /** A sheet's content view: an empty frame in the sheet. */
        val contentView = RibHost { parent -> object : ChatEventSource { override val view = FrameLayout(parent.context) } }
    }

    /**
     * Builds one ChildNode per routing; its payload is the routing's screen. A "sheet" routing is
     * a cancelable bottom sheet whose content has a view, a "dialog" routing a dialog.
     */
    private class ScreensRouter(buildParams: BuildParams, backstack: Backstack) :
        BaseRouterBuilder(buildParams, backstack) {
        /**
         * Called once per routing that needs a node. The name picks the kind by prefix, checked in
         * order: "sheet…" gives a bottom sheet, "dialog…" gives a dialog, anything else gives a
         * plain node. For example "details" gives a plain node with no plugins.
         */
        override fun createPlugin(routing: Routing): Plugin {
            val name = (routing.configuration as Screen).name
            if (name.startsWith("sheet")) return BottomSheetDialogPlugin(BottomSheetDialogSpec { sheet ->
                sheet.state = sheet.state.copy(cancelable = true)
                // The content node is built with the context the sheet passes in, which is where
                // the AttachMode.NOOP checked below comes from.
                sheet.factory = { context -> ChildNode(BuildParams(routing.configuration, context), viewHost = contentView) }
            })
            // A dialog's content is built the same way, through the listener the DialogHost calls
            // with its context.
            if (name.startsWith("dialog")) return DialogPlugin(DialogBuilder {
                listener = { context -> ChildNode(BuildParams(routing.configuration, context), viewHost = contentView) }
            })
            // Plain screens have no view host, so they add no views to the screen; only their
            // lifecycle is followed.
            return RibFactoryWrapper { context: BuildContext ->
                val params = BuildParams(routing.configuration, context)
                // Only the exact name "feature" gets the interactor; a name like "feature2" would
                // not.
                ChildNode(params, viewHost = null, plugins = if (name == "feature") listOf(FeatureInteractor(params)) else emptyList())
            }
        }
    }

    /** An interactor that makes its feature in its own onNodeCreated, as the first commit's do. */
    private class FeatureInteractor(buildParams: BuildParams) : BaseRib(buildParams) {
        /**
         * Disposables.empty() starts undisposed, so its isDisposed flag shows whether the node
         * disposed what it manages.
         */
        val feature: Disposable = Disposables.empty()

        override fun onNodeCreated(nodeLifecycle: LifecycleRegistry) {
            // Ties the disposable to the node, which disposes it when the node is destroyed on
            // pop.
            manage(feature)
        }
    }

    /** A root node with its back stack and router, created and resumed as by its activity. */
    private class Tree(savedInstanceState: Bundle? = null) {
        /**
         * A set-up activity gives the DialogHost a real lifecycle.
         */
        private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        /**
         * Sheet and dialog views are built from this context, so the theme wrapper supplies their
         * styled attributes.
         */
        val screen = CoordinatorLayout(ContextThemeWrapper(activity, R.style.Theme_Blanc))
        /** Shows the sheets over [screen]; closing one goes back, as the root activity's does. */
        val launcher: BottomSheetPresenter = BottomSheetPresenter(screen.context, savedInstanceState, screen) { backstack.pop() }
        /**
         * Like the sheet presenter, a closed dialog pops the stack.
         */
        val dialogs = DialogHost(screen.context, activity.lifecycle, screen) { backstack.pop() }
        /**
         * Root and back stack share these params, so the restored savedInstanceState reaches both.
         */
        private val params = BuildParams(
            payload = null,
            buildContext = BuildContext(
                ancestryInfo = c_2.Root,
                activationMode = ActivationMode.CLIENT,
                savedInstanceState = savedInstanceState,
                customisations = Customisations(),
                defaultPlugins = { _: Any? -> emptyList<Plugin>() },
                resolver = Resolver.of(launcher, dialogs),
            ),
        )
        /**
         * Starts at "home" when there is no saved state; with one, the restore tests show the
         * saved stack coming back instead.
         */
        val backstack: Backstack = Backstack(Screen("home"), params)
        val root = ChildNode(params, viewHost = null, plugins = listOf(ScreensRouter(params, backstack)))

        /**
         * onCreate must run before the move to RESUMED; the top child then follows the root to
         * RESUMED.
         */
        init {
            root.onCreate()
            root.onHostStateChanged(Lifecycle.State.RESUMED)
        }

        /**
         * single fails if no child, or more than one, has the name, so each call also checks
         * uniqueness.
         */
        fun child(name: String): ScreenNode = root.children.single { (it.buildParams.payload as Screen).name == name }

        fun childNames(): List<String> = root.children.map { (it.buildParams.payload as Screen).name }

        fun stackNames(): List<String> = backstack.elements.map { (it.configuration as Screen).name }

        /** The saved state, sent through a Parcel as after the process is recreated. */
        fun save(): Bundle {
            val bundle = Bundle().also { root.onSaveInstanceState(it) }
            // The class loader lets the Bundle find Screen when it is unparcelled.
            return roundTrip({ it.writeBundle(bundle) }, { it.readBundle(javaClass.classLoader)!! })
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
        // Pushed over, home is stopped to CREATED but kept as a child.
        assertEquals(Lifecycle.State.CREATED, home.lifecycle.currentState)
    }

    @Test
    fun popDestroysTheTopScreenAndShowsTheSameNodeUnderIt() {
        val tree = Tree()
        val home = tree.child("home")
        tree.backstack.push(Screen("details"))
        val details = tree.child("details")

        // pop returns true because something was removed.
        assertTrue(tree.backstack.pop())

        assertEquals(listOf("home"), tree.childNames())
        assertEquals(Lifecycle.State.DESTROYED, details.lifecycle.currentState)
        assertEquals(Lifecycle.State.RESUMED, home.lifecycle.currentState)
        // Identity check: the node under the popped one is resumed, not rebuilt.
        assertTrue(tree.child("home") === home)
    }

    @Test
    fun whatAnInteractorManagesIsDisposedWithItsScreen() {
        val tree = Tree()
        tree.backstack.push(Screen("feature"))
        val interactor = tree.child("feature").plugins.filterIsInstance<FeatureInteractor>().single()
        assertFalse(interactor.feature.isDisposed)

        tree.backstack.pop()

        assertTrue(interactor.feature.isDisposed)
    }

    @Test
    fun popOfTheLastScreenChangesNothing() {
        val tree = Tree()

        // With one element, pop returns false and leaves the stack and its node as they were.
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
        // Stores "half-typed text" under "draft" in this node's saved state.
        before.child("details").saveStateWith("draft") { "half-typed text" }

        val after = Tree(before.save())

        assertEquals(listOf("home", "details"), after.stackNames())
        // After a restore only the top screen is built; "home" stays in the stack without a node
        // until it is shown again.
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
        // Popping the restored top builds "home" afresh, since it had no node.
        assertTrue(after.backstack.pop())

        assertEquals(listOf("home"), after.stackNames())
        assertEquals(listOf("home"), after.childNames())
        assertEquals(Lifecycle.State.RESUMED, after.child("home").lifecycle.currentState)
    }

    @Test
    fun aSheetOnTopIsShownByTheLauncherAndDismissedByBack() {
        val tree = Tree()
        val home = tree.child("home")
        tree.backstack.push(Screen("sheet"))
        val content = tree.child("sheet")
        // One entry per shown sheet; single fails if the push made none or several.
        val sheetView = tree.launcher.bottomSheets.values.single().bottomSheetView

        assertEquals(AttachMode.NOOP, content.buildContext.attachMode)
        assertSame(sheetView, content.host!!.view.parent)
        assertSame(tree.screen, sheetView.parent)
        assertEquals(Lifecycle.State.RESUMED, content.lifecycle.currentState)
        // A sheet is an overlay: the screen under it stays shown.
        assertEquals(Lifecycle.State.RESUMED, home.lifecycle.currentState)

        assertTrue(tree.backstack.pop())
        // Lets the dismissal work posted to the main looper finish before the sheet's removal is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertTrue(tree.launcher.bottomSheets.isEmpty())
        assertEquals(0, tree.screen.childCount)
        assertEquals(Lifecycle.State.DESTROYED, content.lifecycle.currentState)
        assertEquals(Lifecycle.State.RESUMED, tree.child("home").lifecycle.currentState)
    }

    @Test
    fun aScreenOverASheetHidesItUntilBackShowsItAgain() {
        val tree = Tree()
        tree.backstack.push(Screen("sheet"))
        val content = tree.child("sheet")
        tree.backstack.push(Screen("details"))

        // A full screen over a sheet removes the sheet from the presenter and stops its content to
        // CREATED, without destroying it.
        assertTrue(tree.launcher.bottomSheets.isEmpty())
        assertEquals(Lifecycle.State.CREATED, content.lifecycle.currentState)

        assertTrue(tree.backstack.pop())

        // Back shows a sheet again, and the same content node's view is now parented by the sheet
        // view in the presenter.
        assertSame(tree.launcher.bottomSheets.values.single().bottomSheetView, content.host!!.view.parent)
        assertEquals(Lifecycle.State.RESUMED, content.lifecycle.currentState)
    }

    @Test
    fun aDialogShowsItsContentOverTheScreenUntilBack() {
        val tree = Tree()
        tree.backstack.push(Screen("dialog"))
        val content = tree.child("dialog")
        val dialogView = tree.dialogs.attachedViews.values.single()

        assertSame(tree.screen, dialogView.parent)
        // The content view sits one view inside the dialog's dialog_content container, hence
        // parent.parent.
        assertSame(dialogView.findViewById<View>(R.id.dialog_content), content.host!!.view.parent.parent)
        assertEquals(Lifecycle.State.RESUMED, content.lifecycle.currentState)

        assertTrue(tree.backstack.pop())

        assertTrue(tree.dialogs.attachedViews.isEmpty())
        assertEquals(0, tree.screen.childCount)
        assertEquals(Lifecycle.State.DESTROYED, content.lifecycle.currentState)
    }

    @Test
    fun aTapOnTheCurtainOfACancelableSheetGoesBack() {
        val tree = Tree()
        tree.backstack.push(Screen("sheet"))

        // The curtain is the area outside the sheet; the click goes through the pop callback given
        // to the presenter.
        tree.launcher.bottomSheets.values.single().curtain!!.performClick()

        assertEquals(listOf("home"), tree.stackNames())
        assertTrue(tree.launcher.bottomSheets.isEmpty())
    }

    @Test
    fun aRestoredNodeKeepsItsKey() {
        val before = Tree()
        before.backstack.push(Screen("details"))
        // lifecycleHolder is the node's key; it must survive save and restore so the restored node
        // matches its saved state.
        val key = before.child("details").lifecycleHolder

        val after = Tree(before.save())

        assertEquals(key, after.child("details").lifecycleHolder)
    }
}
