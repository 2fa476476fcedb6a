/*
 * Event carrying the email from a change or submit wish.
 */
package emailconfirm

class EmailEntered(
    val email: String,
) : EmailEvent()
