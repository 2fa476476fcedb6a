package app.auth2

/**
 * What the network layer asks of the app when the server's answers call for the user.
 */
interface AppUpdateHandler {
    /** The session can no longer be renewed: the user must sign in again by phone. */
    fun requireForcedLogin()

    /** The server asks for a newer app version, in the given [mode]. */
    fun showUpdateRequired(mode: AppUpdateMode)
}
