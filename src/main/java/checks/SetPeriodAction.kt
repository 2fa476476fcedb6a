/*
 * Wish to filter by period; picking the current period again resets it to AllTimePeriod.
 */
package checks

import checks.ParcelableModel as Period
import checks.BaseModel as ChecksScreenWish

internal class SetPeriodAction(val period: Period) : ChecksScreenWish()
