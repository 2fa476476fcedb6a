package ru.selnotix.design.pin

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selnotix.design.keyboard.KeyboardView
import ru.selnotix.design.keyboard.setKeyboardListener
import ru.selnotix.sol.R

/**
 * The code field of the SMS, PIN setup and PIN sign-in screens under their keyboard: the keys fill
 * its four cells, the fourth digit hands the code to its listener, the clean key takes the last
 * digit back and the keyboard's clean-or-touch-id key follows whether anything is typed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinInputTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Blanc)
    private val keyboard = KeyboardView(context, null)
    private val field = PinInput(context, null)
    private val codes = mutableListOf<String>()

    init {
        keyboard.setKeyboardListener(field)
        field.setOnPinInputListener { codes += it }
    }

    private fun tap(id: Int) = keyboard.findViewById<View>(id).performClick()

    private fun cell(id: Int) = field.findViewById<TextView>(id).text.toString()

    @Test
    fun theFourthDigitGivesTheCodeAndCleanTakesTheLastBack() {
        tap(R.id.value1)
        tap(R.id.value2)
        tap(R.id.value3)
        assertEquals("12", cell(R.id.char1) + cell(R.id.char2))
        assertTrue(codes.isEmpty())
        tap(R.id.value9)
        assertEquals(listOf("1239"), codes)
        // a full field takes no more digits
        tap(R.id.value5)
        assertEquals(listOf("1239"), codes)

        keyboard.touchIdMode = 1
        tap(R.id.cleanOrTouchId)
        tap(R.id.value4)
        assertEquals(listOf("1239", "1234"), codes)

        // cleared, the field starts over
        field.clearPin()
        for (key in listOf(R.id.value0, R.id.value0, R.id.value7, R.id.value7)) tap(key)
        assertEquals("0077", codes.last())
    }

    @Test
    fun withoutTouchIdTheKeyBesideZeroErases() {
        // the SMS and PIN setup screens' keyboard, as built: no touch id, its mode left as it is
        for (key in listOf(R.id.value1, R.id.value2, R.id.cleanOrTouchId, R.id.value3, R.id.value4, R.id.value5)) tap(key)
        assertEquals(listOf("1345"), codes)
    }
}
