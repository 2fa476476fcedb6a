// Stand-in for the binder factory that the app's nodes and presenters call (under createBinder, binder and
// lifecycleBinder): an MVICore Binder tied to an Android lifecycle.
package app.binder

import androidx.lifecycle.Lifecycle
import com.badoo.mvicore.binder.Binder

/** A binder whose bindings live from [lifecycle]'s ON_CREATE to its ON_DESTROY. */
fun createBinder(lifecycle: Lifecycle): Binder = Binder(lifecycle)
