/*
 * Event sent by either client-type filter, carrying INDIVIDUAL or LEGAL.
 */
package app.checks.create

import payment.copy.IncomeType

public class ClientTypeSelected(public val type: IncomeType) : CheckUiEvent()
