/*
 * Checks effect selecting the income type used to filter checks.
 */
package checks

import payment.copy.IncomeType

class TypeState(val type: IncomeType) : ChecksEffect()
