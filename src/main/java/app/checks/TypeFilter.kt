/*
 * Event that carries the selected income type tab: all, individual or legal.
 */
package app.checks

import payment.copy.IncomeType

internal class TypeFilter(val type: IncomeType) : AllPermissionsConfiguration()
