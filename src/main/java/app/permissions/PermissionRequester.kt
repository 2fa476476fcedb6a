package app.permissions

import io.reactivex.rxjava3.core.Observable

/**
 * Asks the user for Android runtime permissions on behalf of code that has no activity of its own.
 */
interface PermissionRequester {
    /**
     * Requests [permissions]; emits, for each one, whether it is granted.
     */
    fun requestPermissions(permissions: Array<String>): Observable<Map<String, Boolean>>
}
