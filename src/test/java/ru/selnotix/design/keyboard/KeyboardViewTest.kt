package ru.selnotix.design.keyboard

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.keypad.KeyListener
import app.keypad.KeyPress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selnotix.sol.R

/**
 * The PIN keyboard: each key reports its key press; the key beside 0 is touch id while the keyboard
 * has touch id and the mode is the default one, and erases otherwise; the exit key shows only with a label.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyboardViewTest {
    private val keyboard = KeyboardView(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Blanc), null
    )
    private val pressed = mutableListOf<KeyPress>()

    init {
        keyboard.keyboardListener = object : KeyListener {
            override fun onKey(key: KeyPress): Int {
                pressed += key
                return 0
            }
        }
    }

    private fun tap(id: Int) = keyboard.findViewById<View>(id).performClick()

    @Test
    fun keysReportTheirPresses() {
        tap(R.id.value5)
        tap(R.id.value0)
        tap(R.id.cleanOrTouchId)
        keyboard.hasTouchIdButton = true
        tap(R.id.cleanOrTouchId)
        keyboard.touchIdMode = 1
        tap(R.id.cleanOrTouchId)

        assertEquals(
            listOf(KeyPress.CHAR_5, KeyPress.CHAR_0, KeyPress.CLEAN_KEY, KeyPress.TOUCH_ID_KEY, KeyPress.CLEAN_KEY),
            pressed
        )
    }

    @Test
    fun exitKeyShowsOnlyWithALabel() {
        assertEquals(View.INVISIBLE, keyboard.findViewById<View>(R.id.exit).visibility)
        keyboard.setExitButtonText("Выйти")
        assertEquals(View.VISIBLE, keyboard.findViewById<View>(R.id.exit).visibility)
        tap(R.id.exit)
        assertEquals(listOf(KeyPress.EXIT_KEY), pressed)
    }
}
