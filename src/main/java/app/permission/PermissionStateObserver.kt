/*
 * Refreshes a permission state's status when its chosen lifecycle event arrives.
 */
package app.permission

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PermissionStateObserver(
	val event: Lifecycle.Event,
	val state: PermissionState
): LifecycleEventObserver {
	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		// Other events are ignored, and once the permission is granted the status is no longer
		// rechecked.
		if (event == this.event && state.allowed != granted) {
			state.status.value = state.computeStatus()
		}
	}
}
