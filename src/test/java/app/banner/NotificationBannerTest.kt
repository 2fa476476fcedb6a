/*
 * Tests the banner on a bare themed activity: each test builds NotificationBanner views on the
 * activity's window, calls show(), and then looks for them among the direct children of
 * android.R.id.content by their id. The first test reads the title, text and first action button,
 * taps that button, and checks that its lambda ran and the banner left the content. The second
 * test shows two banners in turn and gives the main looper 500 ms before it checks which banner is
 * left.
 */
package app.banner

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import java.time.Duration
import ru.selnotix.sol.R

/**
 * The root's error banner: it shows its title and text over the screen's content, one at a time
 * per window, and its action runs and closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationBannerTest {

    /**
     * The theme is set on the activity before setup() runs its creation, so it is in place before
     * any view is made; the content is then an empty FrameLayout, which the id filter in banners()
     * leaves out.
     */
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Blanc)
        return controller.setup().get().also { it.setContentView(FrameLayout(it)) }
    }

    private fun content(activity: AppCompatActivity): ViewGroup = activity.findViewById(android.R.id.content)

    /**
     * Only direct children of the content view count, in child order; an empty list means no
     * banner is attached there.
     */
    private fun banners(activity: AppCompatActivity): List<View> =
        (0 until content(activity).childCount).map { content(activity).getChildAt(it) }
            .filter { it.id == R.id.NotificationBanner }

    @Test
    fun bannerShowsItsTitleAndTextAndItsActionRunsAndClosesIt() {
        val activity = activity()
        var taps = 0
        val info = BannerInfo().apply {
            title = "Ошибка"
            text = "Что-то пошло не так"
            actions.add(BannerAction("Повторить") { taps++ })
        }

        // The banner is read right after show() with no looper idling, so the test expects show()
        // to attach the view at once.
        NotificationBanner(activity, activity.window, info).show()

        val banner = banners(activity).single()
        assertEquals("Ошибка", banner.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Что-то пошло не так", banner.findViewById<TextView>(R.id.text).text.toString())
        val button = (banner.findViewById<ViewGroup>(R.id.buttonsLayout)).getChildAt(0) as Button
        assertEquals("Повторить", button.text.toString())

        // One click must do two things: run the action's lambda (taps goes from 0 to 1) and remove
        // the banner, which is checked without idling.
        button.performClick()

        assertEquals(1, taps)
        assertTrue(banners(activity).isEmpty())
    }

    @Test
    fun aNewBannerReplacesTheShownOneAndOneWithoutActionsHasNoButtons() {
        val activity = activity()
        NotificationBanner(activity, activity.window, BannerInfo().apply { title = "Первый" }).show()
        val second = NotificationBanner(activity, activity.window, BannerInfo().apply { title = "Второй" })

        second.show()
        // Showing the second banner has to take the first one away; 500 ms of main-looper time
        // lets that removal finish before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // Comparing with listOf(second) means the banner view found in the content is the
        // NotificationBanner object itself.
        assertEquals(listOf<View>(second), banners(activity))
        assertFalse(second.findViewById<View>(R.id.buttonsLayout).visibility == View.VISIBLE)
        assertNull(banners(activity).firstOrNull { it !== second })
    }
}
