/*
 * Screen state consumed by PinSetupView.accept to pick texts and error.
 */
package pinsetup

import pin.setup.ConfirmKind

data class PinViewModel(
    val strategy: PinSetupStrategy,
    val screenState: ConfirmKind,
    val errorIsVisible: Boolean,
)
