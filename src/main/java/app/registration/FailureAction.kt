/*
 * Action for any failure cause that is neither an invalid phone nor a blocked user.
 */
package app.registration

class FailureAction(val cause: Throwable) : PhoneEffect()
