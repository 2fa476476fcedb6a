package checks

/**
 * Wish to filter by period. Repeating the active period resets to all time.
 */
internal class SetPeriodAction(val period: Period) : ChecksScreenWish()
