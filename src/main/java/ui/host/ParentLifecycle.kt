/*
 * Pairs a parent ChatEventSource with a LifecycleRegistry exposed only as Lifecycle.
 */
package ui.host

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

class ParentLifecycle(
    val parent: ChatEventSource,
    lifecycle: LifecycleRegistry
) {
    val lifecycle: Lifecycle = lifecycle
}
