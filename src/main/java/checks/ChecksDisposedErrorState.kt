package checks

/**
 * Effect for a checks load that was disposed before it gave a page, carrying the same two load
 * flags as ChecksDisposedState; the state keeps what it had.
 */
class ChecksDisposedErrorState(
    val isOffline: Boolean,
    val isRetryable: Boolean
) : ChecksEffect()
