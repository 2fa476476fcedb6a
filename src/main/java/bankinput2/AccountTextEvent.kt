/*
 * Event carrying the account number text typed into the account field.
 */
package bankinput2

class AccountTextEvent(val text: String) : BankInputEvent() {
}
