package app.documents3

import android.view.View
import com.google.android.material.badge.BadgeUtils
import ru.selnotix.edo.ribs.databinding.RibDocumentsListBinding

/**
 * Takes [view]'s filters badge off the filters chip, once no filter is active; posted to the chip
 * like [FiltersBadgeTask].
 */
class FiltersBadgeDetachTask(
    private val view: DocumentsListView,
    private val binding: RibDocumentsListBinding,
) : Runnable {
    override fun run() {
        BadgeUtils.detachBadgeDrawable(view.badgeDrawable, binding.documentsListFiltersChip)
    }
}

/**
 * Asks [view] for the next page ([YieldEvent]) when its list container is scrolled to its end.
 */
class ListEndScrollListener(private val view: DocumentsListView) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
            view.eventRelay.accept(YieldEvent)
        }
    }
}

/** The documents list's view as its presenter binds it: it shows what it is given. */
interface DocumentsListViewContract<T : Any> : ui.host.ChatEventSource, io.reactivex.functions.Consumer<T>
