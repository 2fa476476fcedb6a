package app.dashboard.list

/**
 * The row at the end of the receipts list while its next page loads: a progress indicator.
 */
class LoadingItem : ListItem() {
    /**
     * View type code 2: neither a day (0) nor a receipt (1) row.
     */
    override val viewType: Int = 2
}
