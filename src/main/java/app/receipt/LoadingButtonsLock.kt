package app.receipt

import app.outcome.ViewerState
import io.reactivex.functions.Consumer
import loading.state.Loading

/**
 * Keeps the receipt's buttons from taking a press while the receipt loads (on opening, and again
 * after a cancel or a resend), so one press sends one request.
 */
class LoadingButtonsLock(private val view: ReceiptView) : Consumer<ViewerState> {
    override fun accept(state: ViewerState) {
        val idle = state.fullCheckLoadingResult !is Loading
        view.viewBinding.run {
            cancelClicker.isEnabled = idle
            sharedCheckButton.isEnabled = idle
            offlineCheckButton.isEnabled = idle
        }
    }
}
