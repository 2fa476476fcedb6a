/*
 * Builds the root's screen nodes against a shared BuildContext and attaches them to a FrameLayout
 * parent. It then inspects the host's view binding. Block screens are made either by
 * BlockScreenBuilder.build with attachToView, or by ScreenInterceptor.createView with
 * BLOCK_SCREEN. Which parts show depends on the payload's title, description, button text, action
 * and image. The update test counts calls of the builder's lambda when the button is clicked.
 * LoadingLayoutBuilder's node is checked for a LoadingLayout root.
 */
package screens

import android.app.Activity
import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import app.blockscreen.BlockScreenBuilder
import app.blockscreen.BlockScreenPayload
import app.blockscreen2.BlockScreenRib
import app.download.BuildParams
import app.model.ChildNode
import app.bridge.LoadingView
import loading.LoadingLayoutBuilder
import ru.selnotix.design.LoadingLayout
import blockscreen.ActionType
import k2.Customisations
import org.junit.Assert.assertEquals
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

/**
 * The root's fixed screens. The block screens: the builder's node makes its view through the screen factory,
 * the view is filled from the payload, and the button (shown only with a text and an action)
 * finishes the activity. The loading layout shows the loading view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RootScreensTest {

    /**
     * The set-up activity is wrapped in Theme_Blanc, so the views inflated from this context get
     * that theme's attributes.
     */
    private val activity = ContextThemeWrapper(
        Robolectric.buildActivity(Activity::class.java).setup().get(),
        R.style.Theme_Blanc
    )

    /**
     * JUnit creates a new instance for each test, so this FrameLayout is empty at the start of
     * each test and the node's view lands at child 0.
     */
    private val parent = object : ChatEventSource {
        override val view = FrameLayout(activity)
    }

    /**
     * The context runs in ActivationMode.CLIENT, with default Customisations and a lambda that
     * returns an empty list.
     */
    private val buildContext = BuildContext(
        com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, null, Customisations(), { emptyList<Any>() },
    )

    @Test
    fun theUpdateScreenShowsItsTextsAndItsButtonFinishes() {
        var finished = 0
        // The lambda counts how often the screen asks to finish; one button click must call it
        // exactly once.
        val builder = BlockScreenBuilder { finished++ }
        // Payload order: title, description, button text, action type and image. This one sets all
        // five, so every part shows.
        val payload = BlockScreenPayload(
            R.string.block_screen_title_update_app,
            R.string.block_screen_description_update_app,
            R.string.block_screen_button_update_app,
            ActionType.UPDATE_APP,
            R.mipmap.ic_block_screen_update_app
        )
        val node = builder.build(buildContext, payload)
        assertTrue(node is ChildNode)
        node.attachToView(parent)
        val view = node.host as BlockScreenRib
        // attachToView adds the node's view to the parent as its first child.
        assertSame(view.view, parent.view.getChildAt(0))
        val binding = view.viewBinding

        assertEquals(activity.getString(R.string.block_screen_title_update_app), binding.blockscreenTitle.text.toString())
        // The toolbar repeats the title string.
        assertEquals(activity.getString(R.string.block_screen_title_update_app), binding.toolbar.title.toString())
        assertEquals(activity.getString(R.string.block_screen_description_update_app), binding.description.text.toString())
        assertEquals(View.VISIBLE, binding.image.visibility)
        assertEquals(View.VISIBLE, binding.button.visibility)
        assertEquals(activity.getString(R.string.block_screen_button_update_app), binding.button.text.toString())

        binding.button.performClick()
        assertEquals(1, finished)
    }

    @Test
    fun theRootedDeviceScreenHasNoButton() {
        val builder = BlockScreenBuilder { }
        val payload = BlockScreenPayload(
            R.string.block_screen_title_root_device,
            R.string.block_screen_description_root_device,
            null,
            null,
            R.drawable.ic_block_screen_lines
        )
        // The second way in: ScreenInterceptor builds the view with the BLOCK_SCREEN key from
        // BuildParams that wrap the payload and the context.
        val view = ScreenInterceptor(BuildParams(payload, buildContext), builder, ScreenInterceptor.BLOCK_SCREEN)
            .createView(parent) as BlockScreenRib

        // With a null button text and a null action, the button is GONE.
        assertEquals(View.GONE, view.viewBinding.button.visibility)
    }

    @Test
    fun theSupportScreenHidesTheImage() {
        val builder = BlockScreenBuilder { }
        val payload = BlockScreenPayload(
            R.string.block_screen_title_call_to_support,
            R.string.block_screen_description_call_to_support,
            R.string.block_screen_description_btn_call_to_support,
            ActionType.CALL_TO_SUPPORT,
            null
        )
        val view = ScreenInterceptor(BuildParams(payload, buildContext), builder, ScreenInterceptor.BLOCK_SCREEN)
            .createView(parent) as BlockScreenRib

        // A null image hides the image as GONE. The button still shows because both its text and
        // its action are given.
        assertEquals(View.GONE, view.viewBinding.image.visibility)
        assertEquals(View.VISIBLE, view.viewBinding.button.visibility)
    }

    @Test
    fun theLoadingLayoutShowsTheLoadingView() {
        val node = LoadingLayoutBuilder().build(buildContext, true)
        node.attachToView(parent)

        val view = node.host as LoadingView
        // The binding's root is the LoadingLayout, and attachToView puts its view at the parent's
        // first child.
        assertTrue(view.viewBinding.root is LoadingLayout)
        assertSame(view.view, parent.view.getChildAt(0))
    }
}
