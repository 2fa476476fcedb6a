/*
 * A PasswordState that holds the password text submitted from the entry screen.
 */
package app.feature2

class Password(
    val password: String,
) : PasswordState()
