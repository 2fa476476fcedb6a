package pinsetup

import io.reactivex.functions.Consumer

/**
 * What the PIN setup screen binds its feature's state to: the view renders each [PinViewModel]
 * and sends its [UiEvent]s.
 */
interface PinSetupRibView : Consumer<PinViewModel>
