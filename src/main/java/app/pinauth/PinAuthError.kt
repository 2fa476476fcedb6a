/*
 * Action wrapping a pin-auth failure; the flag also matches GeneralSecurityException subclasses.
 */
package app.pinauth

import java.security.GeneralSecurityException

class PinAuthError(val cause: Throwable) : PinAuthAction() {
    val generalSecurityError: Boolean = cause is GeneralSecurityException
}
