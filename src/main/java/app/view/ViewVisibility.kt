package app.view

import android.view.View

/**
 * Takes the view out of the layout (GONE), so it neither shows nor takes up space.
 */
fun View.hide() {
    visibility = View.GONE
}
