package app.messaging

import app.permissions.PermissionRequester
import io.reactivex.rxjava3.core.Observable

/** Allows the implementation to be injected after constructor has completed. */
class DelegatingPermissionRequester : PermissionRequester {

    /**
     * A call before assignment throws UninitializedPropertyAccessException; MobileApp assigns it
     * as soon as it creates this object.
     */
    lateinit var delegate: PermissionRequester

    override fun requestPermissions(permissions: Array<String>): Observable<Map<String, Boolean>> {
        return delegate.requestPermissions(permissions)
    }
}
