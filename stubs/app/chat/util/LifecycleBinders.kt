// Stand-in for the binder factory under the shrunk name the password check calls it on a lifecycle
// (chat.util.createStateHolder, a name R8 gave the saved-state helper too): an MVICore Binder tied to the lifecycle.
package app.chat.util

import androidx.lifecycle.Lifecycle
import com.badoo.mvicore.binder.Binder

/** A binder whose bindings live from this lifecycle's ON_CREATE to its ON_DESTROY (see [app.binder.createBinder]). */
@JvmName("createBinderOn")
fun Lifecycle.createStateHolder(): Binder = Binder(this)
