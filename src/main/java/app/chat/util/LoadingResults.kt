package app.chat.util

import loading.state.Loading
import loading.state.LoadingSuccess
import loading.state.LoadingResult as AppTheme

/**
 * Stops the load that [state] stands for, if it is still in progress; a finished or failed load
 * has nothing to stop.
 */
fun disposeHandle(state: AppTheme) {
    if (state is Loading) {
        state.currentLoading.dispose()
    }
}

/**
 * The result a finished load left in [state], or null while it is in progress or after it failed.
 */
fun getCachedResult(state: AppTheme): Any? =
    (state as? LoadingSuccess)?.result
