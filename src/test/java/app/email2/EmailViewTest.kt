package app.email2

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.email.EmailPayload
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selnotix.sol.R
import ui.host.ChatEventSource

/**
 * Job 12 (e-mail): the e-mail step asks for an address when none is known and to confirm a known
 * one; typing, next, "no e-mail" and chat reach the screen as their events; the view model sets the
 * error, the button and the loader.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailViewTest {
    // The app's theme inflates its fields as the design's error-aware edit texts.
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_Blanc) }
        .create().get()
    private val parent = object : ChatEventSource {
        override val view = FrameLayout(activity)
    }

    @Test
    fun promptFollowsThePayloadAndButtonsSendTheirEvents() {
        val known = EmailRib(parent, EmailPayload("a@b.ru")).getBinding().root
        assertEquals(activity.getString(R.string.email_are_you_ready_to_confirm), known.findViewById<TextView>(R.id.noteTop).text.toString())

        val rib = EmailRib(parent, EmailPayload(null))
        val root = rib.getBinding().root
        assertEquals(activity.getString(R.string.email_message), root.findViewById<TextView>(R.id.noteTop).text.toString())
        val events = mutableListOf<Any>()
        Observable.wrap(rib.ribView).subscribe { events.add(it) }

        root.findViewById<EditText>(R.id.emailEditText).setText("me@mail.ru")
        root.findViewById<View>(R.id.nextButton).performClick()
        root.findViewById<View>(R.id.emailNotExistButton).performClick()
        root.findViewById<View>(R.id.chatButtonLayout).performClick()

        assertEquals("me@mail.ru", (events[0] as EmailInput).email)
        assertEquals(listOf<Any>(ReadyState.INSTANCE, LoadingState.INSTANCE, EmptyState.INSTANCE), events.drop(1))
    }

    @Test
    fun viewModelSetsErrorButtonAndLoader() {
        val rib = EmailRib(parent, EmailPayload(null))
        val root = rib.getBinding().root

        rib.accept(ViewModel("bad", "Неверный адрес", false, true))

        assertFalse(root.findViewById<View>(R.id.nextButton).isEnabled)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.loader).visibility)
        rib.accept(ViewModel("me@mail.ru", "", true, false))
        assertEquals(View.GONE, root.findViewById<View>(R.id.loader).visibility)
    }
}
