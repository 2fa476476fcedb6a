/*
 * Function object that wraps raw account text into an AccountTextEvent.
 */
package bankinput2

object AccountTextMapper : (String) -> BankInputEvent {
    override operator fun invoke(accountText: String) =
        AccountTextEvent(accountText)
}
