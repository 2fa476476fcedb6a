/*
 * Carries a phone request as timestamp, confirm token and phone, filling the members
 * PhoneRequestBase declares.
 */
package app.mode

class PhoneConfirmation(override val timestamp: Long, override val confirmToken: String, override val phone: String) :
    PhoneRequestBase()
