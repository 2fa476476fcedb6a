/*
 * Turns a click into one event on the owner's events stream, chosen by the index given at
 * construction.
 */
package app.documents7

import android.view.View

class FilterClickListener(
        private val owner: DocumentsFiltersView,
        private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val dateEvent = EmptyMarker.INSTANCE
        val customerEvent = NullMarker.INSTANCE
        // index tells which filter control was clicked
        when (index) {
            0 -> owner.events.c(dateEvent)
            1 -> owner.events.c(dateEvent)
            2 -> owner.events.c(customerEvent)
            3 -> owner.events.c(customerEvent)
            // Any index other than 0 to 4, not only 5, emits ApplyMarker.
            4 -> owner.events.c(DefaultMarker.INSTANCE)
            else -> owner.events.c(ApplyMarker)
        }
    }
}
