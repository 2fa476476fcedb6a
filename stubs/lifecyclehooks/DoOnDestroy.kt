// Stand-in for MVICore's Android lifecycle helper createDestroy, under the name the first commit's acts list
// gives it (lifecyclehooks.doOnDestroy): the bindings made in the block live from the lifecycle's create to
// its destroy.
package lifecyclehooks

import androidx.lifecycle.Lifecycle
import com.badoo.mvicore.binder.Binder

/** Binds what [block] binds for this lifecycle's created span (ON_CREATE to ON_DESTROY). */
fun Lifecycle.doOnDestroy(block: Binder.() -> Unit) {
    Binder(this).block()
}
