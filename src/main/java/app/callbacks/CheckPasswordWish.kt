/*
 * Wish asking to verify this password against the SSO service.
 */
package app.callbacks

class CheckPasswordWish(val password: String)
    : PasswordWish()
