package ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Test helper: the shown text view under this view whose text is [text], if any. */
fun View.textView(text: String): TextView? = when {
    this is TextView && this.text.toString() == text && isShown -> this
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).textView(text) }.firstOrNull()
    else -> null
}

/** Test helper: the list row this view stands in (the recycler's child). */
fun View.row(): View = if (parent is RecyclerView) this else (parent as View).row()
