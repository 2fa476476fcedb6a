package app.documents3

import com.google.android.material.badge.BadgeUtils
import ru.selnotix.edo.ribs.databinding.RibDocumentsListBinding

/**
 * Shows the number of selected filter chips in [view]'s badge and attaches the badge to the
 * filters chip; posted to the chip, so it runs once the chip is laid out.
 */
class FiltersBadgeTask(
    private val view: DocumentsListView,
    private val viewState: DocumentsViewState,
    private val binding: RibDocumentsListBinding,
) : Runnable {

    override fun run() {
        view.badgeDrawable.setNumber(viewState.filtersChipsViewModel.selectedCount)
        // A null custom parent attaches the badge straight to the chip.
        BadgeUtils.attachBadgeDrawable(view.badgeDrawable, binding.documentsListFiltersChip, null)
    }
}
