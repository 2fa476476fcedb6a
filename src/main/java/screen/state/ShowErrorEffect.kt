/*
 * Effect carrying a failure cause; StateReducer turns it into RETRY with LoadingFailed.
 */
package screen.state

internal class ShowErrorEffect(val cause: Throwable) : AllPermissionsConfiguration()
