package permissions

import io.reactivex.Observable

/**
 * Asks the user for Android runtime permissions for a feature's actor (push notifications, the
 * camera and files). The root activity implements it while it is shown.
 *
 * app.permissions.PermissionRequester is the application's RxJava 3 form that reports each
 * permission on its own; this one reports them together.
 */
interface PermissionRequester {
    /**
     * Requests [permissions]; emits true when every one of them is granted and false otherwise.
     */
    fun request(permissions: Array<String>): Observable<Boolean>
}
