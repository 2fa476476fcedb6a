/*
 * Event carrying the bank name or BIC text from a tapped field.
 */
package bankinput2

class BankNameOrBicEvent(val nameOrBic: String) : BankInputEvent() {
}
