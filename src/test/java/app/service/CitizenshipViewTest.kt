/*
 * Inflates the citizenship step through CitizenshipRib into a bare FrameLayout parent. It feeds
 * the rib two view models and checks the step label, the loader visibility and the next button's
 * enabled state. It then clicks the next and chat buttons and checks which singleton events the
 * mapper turned them into. Events are recorded in a list in arrival order, so the click order
 * fixes each event's index.
 */
package app.service

import android.app.Activity
import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.citizenship.Citizenship
import app.citizenship.flow.TimerEvent
import app.citizenship.flow.TouchEvent
import citizenship2.CitizenshipItem
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selnotix.sol.R
import ui.host.ChatEventSource
import ui.mapper.UiEventMapper

/**
 * The citizenship step's view shows the view model, and its buttons reach the feature as
 * wishes through the first commit's UiEventMapper: next saves the choice (TimerEvent), the chat
 * button is the feature's touch (TouchEvent).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CitizenshipViewTest {

    /**
     * setup drives the activity through its lifecycle, and the wrapper lets inflated views resolve
     * attributes from R.style.Theme_Blanc.
     */
    private val activity = ContextThemeWrapper(
        Robolectric.buildActivity(Activity::class.java).setup().get(),
        R.style.Theme_Blanc
    )

    /**
     * The parent supplies only the view the rib attaches its layout to.
     */
    private val parent = object : ChatEventSource {
        override val view = FrameLayout(activity)
    }

    @Test
    fun showsTheStepAndSendsItsButtonsAsWishes() {
        val rib = CitizenshipRib(parent)
        val wishes = mutableListOf<Any>()
        // Every relay event is cast to ContentProvider before mapping, so an event of another type
        // would fail here.
        Observable.wrap(rib.eventRelay).map { UiEventMapper()(it as ContentProvider) }.subscribe { wishes.add(it) }

        // With these flags the loader shows and the next button is disabled.
        rib.accept(CitizenshipViewModel("Шаг 2 из 5", listOf(CitizenshipItem(Citizenship.KAZ, true, true)), false, true))
        val root = rib.getBinding().root
        assertEquals("Шаг 2 из 5", root.findViewById<TextView>(R.id.stepLabel).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.loader).visibility)
        assertFalse(root.findViewById<View>(R.id.nextEventButton).isEnabled)

        // The same root stays bound, so the second model updates the views already looked up.
        rib.accept(CitizenshipViewModel("Шаг 2 из 5", emptyList(), true, false))
        assertEquals(View.GONE, root.findViewById<View>(R.id.loader).visibility)
        root.findViewById<View>(R.id.nextEventButton).performClick()
        root.findViewById<View>(R.id.chatButtonLayout).performClick()
        // assertSame holds because the mapper returns the shared instance of each event.
        assertSame(TimerEvent.instance, wishes[0])
        assertSame(TouchEvent.instance, wishes[1])
    }
}
