/*
 * Effect holding the rounded amount as text, used to report that the input was cut.
 */
package app.amount

class ShowRoundedAmount(val amount: String) : Effect()
