/*
 * A PasswordState that carries the current field text and is emitted on every edit.
 */
package app.feature2

class PasswordText(
    val passwordText: String
) : PasswordState()
