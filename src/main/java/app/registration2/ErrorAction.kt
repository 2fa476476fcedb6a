/*
 * Action wrapping a Throwable, which DashboardActor re-emits as an ErrorState.
 */
package app.registration2

class ErrorAction(val cause: Throwable) : RegistrationAction()
