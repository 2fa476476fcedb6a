/*
 * Command reporting an unclassified failure cause, produced from ConfirmFailedEffect.
 */
package app.registration

class FailedResult(val cause: Throwable) : RegistrationCommand()
