/*
 * R8's shrunk keyboard helper under Glide's package, com.bumptech.glide.A, as app.rib2's view-lifecycle
 * observer calls it on a view's context: hides the soft keyboard of the activity the context belongs to.
 */
package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard from the focused view of this context's activity (its window when nothing has focus). */
fun Context.A() {
    var context: Context? = this
    while (context is ContextWrapper && context !is Activity) {
        context = context.baseContext
    }
    val activity = context as? Activity ?: return
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    val token = activity.currentFocus?.windowToken ?: activity.window?.decorView?.windowToken ?: return
    inputMethodManager.hideSoftInputFromWindow(token, 0)
}
