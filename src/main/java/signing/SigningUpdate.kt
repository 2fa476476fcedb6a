package signing

/**
 * What the documents signing root tells the dashboard container.
 */
sealed class SigningUpdate

/** The documents were signed: the container goes back and the dashboard reloads. */
object SigningCompleted : SigningUpdate()
