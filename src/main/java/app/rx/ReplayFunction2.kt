package app.rx

import android.util.Log
import pushpermission2.PushPermissionActor
import io.reactivex.Observable

/**
 * Adds error logging to the observable returned by the origin, unless the origin is already wrapped.
 */
class ReplayFunction2(origin: PushPermissionActor) :
    Function2<Any?, Any?, Any?> {

    /**
     * This cast is unchecked, so a ClassCastException is raised when the call is made, not here.
     */
    @Suppress("UNCHECKED_CAST")
    private val origin = origin as Function2<Any?, Any?, Any?>

    override fun invoke(state: Any?, p2: Any?): Any? {
        val result = origin.invoke(state, p2) as Observable<*>
        // An origin that is already a ReplayFunction2 is left as is, so each error is logged once.
        return if (origin is ReplayFunction2) result else result.doOnError { error ->
            Log.e(javaClass.simpleName, "Error", error)
        }
    }
}
