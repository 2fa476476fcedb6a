/*
 * Wish that carries the password typed into the main field.
 */
package auth.session

class PasswordInput(val password: String) : Wish()
