/*
 * Command that carries the rounded amount text from a ShowRoundedAmount effect.
 */
package app.amount

class ShowRoundedAmountCommand(val amount: String) : Command()
