package app.checks

/**
 * What the receipts list shows. The mapper names what it works out (the filters' styles, the
 * custom period's text and chip width, the rows, the empty and offline notes), the view reads it
 * by the part of the screen it sets.
 */
class ChecksContentState(
    filterStyle: TypeFilterStyle,
    dateOfPeriod: String,
    controlsHeight: Int,
    periodStyle: PeriodFilterStyle,
    uiItems: List<Any>,
    showEmptyListBubble: Boolean,
    showEmptyCustomLabel: Boolean,
    showEmptyResultLabel: Boolean,
    showCustomHolder: Boolean,
    showDefaultHolder: Boolean,
    showDateOfPeriod: Boolean,
) {
    /** The income type tabs' backgrounds. */
    val tabStyle: TypeFilterStyle = filterStyle

    /** The custom period as "start - end", empty for the other periods. */
    val customDateText: String = dateOfPeriod

    /** The custom period chip's width: wrapping its dates, or the fixed size of a bare icon. */
    val customDateWidth: Int = controlsHeight

    /** The period chips' strokes and the custom chip's icon. */
    val strokeStyle: PeriodFilterStyle = periodStyle

    /** Day headers with their totals, the receipts, and a loading row while a page loads. */
    val items: List<Any> = uiItems

    /** The list with its filters: hidden only while nothing at all was issued yet. */
    val listVisible: Boolean = showEmptyListBubble

    /** The note that no receipt was issued yet. */
    val emptyVisible: Boolean = showEmptyCustomLabel

    /** The note that no receipt matches the filters. */
    val badFilterVisible: Boolean = showEmptyResultLabel

    /** The note that the list is the device's copy (the service could not be reached). */
    val offlineVisible: Boolean = showCustomHolder

    /** The period and income type filters, which work only online. */
    val filtersVisible: Boolean = showDefaultHolder

    /** The receipts themselves, hidden while the no-match note shows. */
    val recyclerVisible: Boolean = showDateOfPeriod
}
