/*
 * Snapshot of the PIN screen's state that PinRib.accept renders in full.
 */
package pin3

import pin3.PinTitle as ChatUtils

data class PinViewModel(
    val biometricAvailable: Boolean,
    val strategy: ChatUtils,
    val isLoading: Boolean,
)
