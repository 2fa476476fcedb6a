package pinsetup

import pinstate.PinSetupState

/**
 * Rendered by PinSetupView.accept; a true errorIsVisible also makes the view clear the entered
 * pin.
 */
data class PinViewModel(
    val strategy: com.bumptech.glide.b,
    val screenState: PinSetupState,
    val errorIsVisible: Boolean,
)
