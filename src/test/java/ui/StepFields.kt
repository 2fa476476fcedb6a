package ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.shadows.ShadowLooper
import ru.mirorio.app.RootActivity
import ru.selnotix.sol.R

/** Test helpers for a step screen's fields: typing, "next", the keyboard's action and the texts shown. */

/** Types [text] into [field] (replacing what is there) and lets the screen react. */
fun RootActivity.type(field: Int, text: String) {
    findViewById<EditText>(field).setText(text)
    ShadowLooper.idleMainLooper()
}

/** Taps the step's "next" button. */
fun RootActivity.tapNext() {
    findViewById<View>(R.id.nextEventButton).performClick()
    ShadowLooper.idleMainLooper()
}

/** The keyboard's action key on [field]. */
fun RootActivity.done(field: Int) {
    val editText = findViewById<EditText>(field)
    editText.onEditorAction(editText.imeOptions)
    ShadowLooper.idleMainLooper()
}

/** The texts [view] shows (a design-library field shows its error on a line of its own). */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
