package app.dashboard.list

/**
 * A row of the receipts list: a day header with the day's total (DaySumItem) or one receipt
 * (CheckItem). The adapter picks the row's layout by [viewType].
 */
sealed class ListItem {
    /**
     * 0 for a day row, 1 for a receipt row.
     */
    abstract val viewType: Int
}
