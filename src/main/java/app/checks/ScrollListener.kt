/*
 * Posts a ContentProvider event to the owner's relay when a downward scroll reaches the end of the
 * list.
 */
package app.checks

import androidx.recyclerview.widget.RecyclerView

internal class ScrollListener(
    private val owner: CheckListView
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            val visibleItemCount = owner.layoutManager.childCount
            val totalItemCount = owner.layoutManager.itemCount
            val pastVisibleItems = owner.layoutManager.findFirstVisibleItemPosition()
            // Example: 10 items visible from position 40 of 50 gives 50 >= 50, so the event fires,
            // and it fires again on every further downward scroll.
            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                owner.eventRelay.c(ContentProvider)
            }
        }
    }
}
