/*
 * Action holding one chosen IncomeType, a CheckAction subclass.
 */
package app.createcheck

import payment.copy.IncomeType

class IncomeTypeAction(val type: IncomeType) : CheckAction()
