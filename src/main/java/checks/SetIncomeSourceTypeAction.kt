/*
 * Wish to filter by income type; the actor ignores a repeat of the current type.
 */
package checks

import checks.BaseModel as ChecksScreenWish
import payment.copy.IncomeType

internal class SetIncomeSourceTypeAction(val type: IncomeType) : ChecksScreenWish()
