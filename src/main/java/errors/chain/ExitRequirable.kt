package errors.chain

/**
 * An error that says whether the app has to be left because of it.
 */
interface ExitRequirable {
    fun isExitRequired(): Boolean
}
