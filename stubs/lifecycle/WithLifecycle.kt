// MVICore's Android lifecycle helper createDestroy (see lifecyclehooks.doOnDestroy) in the call form the file
// selector's node gives it: [block] takes the binder whose bindings live from the lifecycle's create to its destroy.
package lifecycle

import androidx.lifecycle.Lifecycle
import com.badoo.mvicore.binder.Binder
import lifecyclehooks.doOnDestroy

fun withLifecycle(lifecycle: Lifecycle, block: (Binder) -> Unit) {
    lifecycle.doOnDestroy { block(this) }
}
