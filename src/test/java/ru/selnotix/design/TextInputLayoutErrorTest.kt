/*
 * Inflates main_bank_data_inputs in an AppCompatActivity that uses Theme.Blanc. It then sets and
 * clears the error on accountLayout. After each change it checks the account edit text's drawable
 * state and the visibility and text of the layout's HelpTextView child.
 */
package ru.selnotix.design

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import edittext.ErrorAwareEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selnotix.sol.R

/**
 * The input screens show a field's error through the design library: Theme.Blanc's inflater puts
 * an ErrorAwareEditText in every field, and TextInputLayout.setError marks it (state_error) and
 * shows the error line under the field until the error is cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextInputLayoutErrorTest {

    private fun inflateBankInputs(): View {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before create, so it is in force when setContentView inflates the
        // layout. Otherwise the fields would not be inflated as ErrorAwareEditText.
        controller.get().setTheme(R.style.Theme_Blanc)
        val activity = controller.create().get()
        activity.setContentView(R.layout.main_bank_data_inputs)
        // Returns the content frame, so lookups search only the inflated layout.
        return activity.findViewById(android.R.id.content)
    }

    @Test
    fun errorMarksTheFieldAndShowsItsLineUntilCleared() {
        val root = inflateBankInputs()
        val layout = root.findViewById<TextInputLayout>(R.id.accountLayout)
        val editText = root.findViewById<View>(R.id.accountEditText)
        assertTrue(editText is ErrorAwareEditText)
        // The error line is the one HelpTextView among the layout's direct children. single()
        // throws if there is none or more than one.
        val errorLine = (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<HelpTextView>().single()

        layout.error = "Счёт должен состоять из 20 цифр"
        // drawableState lists the state attributes now in force, so state_error appears in it only
        // while the error is set.
        assertTrue(editText.drawableState.contains(R.attr.state_error))
        assertEquals(View.VISIBLE, errorLine.visibility)
        assertEquals("Счёт должен состоять из 20 цифр", errorLine.text.toString())

        layout.error = null
        assertFalse(editText.drawableState.contains(R.attr.state_error))
        // Clearing the error hides the line as GONE, not INVISIBLE, so it takes no space.
        assertEquals(View.GONE, errorLine.visibility)
    }
}
