/*
 * Result that carries the password typed into the repeat field.
 */
package auth.session

class PasswordChangeWish(val password: String) : RalreZaConfiguration()
