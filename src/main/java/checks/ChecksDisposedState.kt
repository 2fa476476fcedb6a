/*
 * Checks effect holding a c_2 disposable with loading and retry flags.
 */
package checks

import ba.c_2

class ChecksDisposedState(
    val isLoading: Boolean,
    val disposable: c_2,
    val isRetryable: Boolean
) : ChecksEffect()
