package app.bankaccount.routing

/**
 * The profile's re-registration was sent: the container leaves the profile and shows the waiting
 * screen until the tax service answers.
 */
object RegistrationWaiting : ProfileResult()
