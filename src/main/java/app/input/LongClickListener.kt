/*
 * Calls listener on a long click; for taskOrdinal 0 to 2 its result is returned, while any other
 * ordinal still runs it but always returns true.
 */
package app.input

import android.view.View

class LongClickListener(val listener: () -> Boolean, val taskOrdinal: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean =
        when (taskOrdinal) {
            0 ->
                listener()
            1 ->
                listener()
            2 ->
                listener()
            else -> true.also { listener() }
        }
}
