package extensions

import android.view.View

/** Runs [onClick] on every click of this view. */
fun View.set(onClick: () -> Unit) {
    setOnClickListener { onClick() }
}
