/*
 * Looks up a model of a given state class for one scope, reusing the instance cached in the view
 * model's map when present and otherwise creating one through the resolver. In both cases, if the
 * model is a ParcelBridge and a Parcelable is saved under the scope-prefixed key, fromParcelable
 * replaces the model.
 */
package app.fenrezo

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge
import app.model.Resolver
import app.state.StateClass
import app.logging.logDebug as log
import com.google.android.gms.measurement.internal.x7_2

class StateStore(
    val viewModel: FenreZoViewModel,
    val scope: String,
    val factory: Resolver
) {

    /**
     * Keeps only the latest callback per key; a later get for the same class overwrites it.
     */
    val callbacks = HashMap<String, (() -> Any?)>()

    @Suppress("UNCHECKED_CAST")
    fun <T : ModelBase> get(stateKlass: StateClass, callback: () -> Any?): T {
        // Example: scope "main" and canonical name "a.B" give the key "STATE_STORE:a.B" and the
        // saved-state key "main:STATE_STORE:a.B".
        val keyCandidate = "STATE_STORE:${x7_2.q(stateKlass).canonicalName}"
        val key = keyCandidate
        callbacks[key] = callback
        var result: T? = (viewModel.states[scope] as HashMap<String, T>?)?.get(key)
        val state = viewModel.savedStateHandle.get<Parcelable>(prefixKey(key))

        if (stateKlass.isInstance(result)) {
            if (state != null) if (result is ParcelBridge) {
                log(viewModel, "$stateKlass return from SavedStateHandle. $state")
                result = result.fromParcelable(state) as T
            }
            log(viewModel, "$stateKlass return from viewModel")
            result!!.enabled = true
            return result
        }
        result = factory.resolve<T>(stateKlass).also {
            log(viewModel, "$stateKlass created")
        }

        if (state != null) if (result is ParcelBridge) {
            log(viewModel, "$stateKlass return from SavedStateHandle. $state")
            result = result.fromParcelable(state) as T
        }
        return result
    }

    fun prefixKey( key: String): String = "$scope:$key"


}
