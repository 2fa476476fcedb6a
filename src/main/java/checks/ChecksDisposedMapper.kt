/*
 * Maps a result to a disposed-checks effect: branch 0 casts it to c_2 for ChecksDisposedState,
 * with isOffline filling isLoading, while any other branch ignores it.
 */
package checks

import ba.c_2

class ChecksDisposedMapper(
    private val branch: Int,
    private val isOffline: Boolean,
    private val isRetryable: Boolean
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = when (branch) {
        0 -> ChecksDisposedState(
            isLoading = isOffline,
            disposable = result as c_2,
            isRetryable = isRetryable
        )
        else -> ChecksDisposedErrorState(isOffline, isRetryable)
    }
}
