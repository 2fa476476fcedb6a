/*
 * Event PasswordActor emits for each password-text-changed wish.
 */
package app.callbacks

class PasswordTextEvent(val passwordText: String)
    : LoadingLayoutConfiguration()
