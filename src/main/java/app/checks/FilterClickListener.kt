/*
 * Maps a click to a filter or action event, using the id fixed at construction, and posts it to
 * the owning view's relay.
 */
package app.checks

import android.view.View
import checks.CurrentMonthPeriod
import checks.PreviousMonthPeriod
import payment.copy.IncomeType

internal class FilterClickListener(
    private val owner: CheckListView,
    private val id: Int
) : View.OnClickListener {
    /**
     * Ids 0 to 5 each have their own event; any other id, not only 6, posts the legal type filter.
     */
    override fun onClick(v: View) = when (id) {
        0 -> owner.eventRelay.c(ConstraintContentLambda)
        1 -> owner.eventRelay.c(PdfPayload)
        2 -> owner.eventRelay.c(PeriodFilter(PreviousMonthPeriod))
        3 -> owner.eventRelay.c(PeriodFilter(CurrentMonthPeriod))
        4 -> owner.eventRelay.c(TypeFilter(IncomeType.ALL))
        5 -> owner.eventRelay.c(TypeFilter(IncomeType.INDIVIDUAL))
        else -> owner.eventRelay.c(TypeFilter(IncomeType.LEGAL))
    }
}
