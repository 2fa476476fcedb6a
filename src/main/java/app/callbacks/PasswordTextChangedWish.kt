/*
 * Wish carrying edited password text, which PasswordActor echoes as PasswordTextEvent.
 */
package app.callbacks

class PasswordTextChangedWish(val passwordText: String)
    : PasswordWish()
