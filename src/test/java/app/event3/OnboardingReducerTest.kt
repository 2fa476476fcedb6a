package app.event3

import app.citizenship.Citizenship
import app.view.ButtonType
import app.view.WaitingScreenButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The first commit's reducer pieces of the onboarding root feature. The
 * four data steps are numbered out of four (citizenship, address, bank data, documents), a waiting
 * screen passes its animation, texts, re-check time and button on to the screen it opens, a failure
 * keeps its cause, and only Filter becomes news; no effect changes the state.
 */
class OnboardingReducerTest {
    private val state = ProfileState2(null)
    private val event = Message2("load")

    private fun command(effect: ViewEffect) = ReducerFunction()(event, effect, state)

    @Test
    fun theDataStepsAreNumberedOutOfFour() {
        val citizenship = command(Focus(Citizenship.KAZ)) as Move
        assertEquals(Triple(1, 4, Citizenship.KAZ), Triple(citizenship.x, citizenship.y, citizenship.target))
        val address = command(CitizenshipSubmitted(Citizenship.RUS, true, false)) as CitizenshipDetails
        assertEquals(Triple(2, 4, Citizenship.RUS), Triple(address.step, address.total, address.citizenship))
        val documents = command(Hover()) as Resize
        assertEquals(4 to 4, documents.width to documents.height)
    }

    @Test
    fun aWaitingScreenKeepsWhatItShowsAndFailuresKeepTheirCause() {
        val button = WaitingScreenButton(ButtonType.CHAT, 7)
        val waiting = command(CitizenshipDetailsEffect(11, 12, 13, 30L, button)) as CitizenshipDetailsState
        assertEquals(listOf(11, 12, 13), listOf(waiting.step, waiting.total, waiting.stepsLeft))
        assertEquals(30L, waiting.timeoutMillis)
        assertSame(button, waiting.button)

        val cause = IllegalStateException("offline")
        assertSame(cause, (command(FailureState(cause)) as FailureEvent).cause)
        assertSame(cause, (command(LoadFailedEffect(cause)) as FailureState2).cause)
        assertSame(cause, (command(ConnectionErrorEffect(cause)) as ConnectionErrorState).cause)
        assertSame(Play.INSTANCE, command(Edit.INSTANCE))
    }

    @Test
    fun onlyFilterBecomesNewsAndNothingChangesTheState() {
        val effects = listOf(Filter.INSTANCE, Tap.INSTANCE, Hover(), CitizenshipDetailsEffect(1, 2, 3, 5L, null),
            FailureState(RuntimeException()))
        val news = effects.map { EffectFilter()(event, it, state) }
        assertTrue(news[0] is Message2)
        assertNull((news[0] as Message2).text)
        assertTrue(news.drop(1).all { it == null })
        effects.forEach { assertSame(state, StateFilter()(state, it)) }
    }
}
