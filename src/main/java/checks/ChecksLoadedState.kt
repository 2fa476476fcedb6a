/*
 * Checks effect carrying a loaded ChecksPage plus loading, retry and offline flags.
 */
package checks

import app.flags2.ChecksPage

class ChecksLoadedState(
    val listChecks: ChecksPage,
    val isLoadingFinished: Boolean,
    val isRetryable: Boolean,
    val isOffline: Boolean
) : ChecksEffect()
