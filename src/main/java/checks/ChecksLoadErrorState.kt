/*
 * Checks effect describing a failed checks load, with offline and refresh flags.
 */
package checks

class ChecksLoadErrorState(
    val isOffline: Boolean,
    val cause: Throwable,
    val isRefreshing: Boolean
) : ChecksEffect()
