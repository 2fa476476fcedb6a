/*
 * Result carrying the Throwable from an ErrorAction, emitted by DashboardActor.
 */
package app.registration2

class ErrorState(val cause: Throwable) : RegistrationResult()
