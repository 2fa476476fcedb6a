package pin3

import app.util4.ChatUtils

/**
 * Rendered by PinRib; isLoading swaps the PIN field for the loader.
 */
data class PinViewModel(
    val biometricAvailable: Boolean,
    val strategy: ChatUtils,
    val isLoading: Boolean,
)
