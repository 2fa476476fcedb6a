package app.state5

import io.reactivex.disposables.Disposable
import app.chat.util.disposeHandle

// kind 0 disposes the pending edit request, any other kind the pending validation.
class StateDisposer(
    val state: State,
    val kind: Int,
) : (Disposable) -> Unit {
    /**
     * The incoming Disposable is ignored; the handle disposed is the previous request held in the
     * captured state.
     */
    override fun invoke(it: Disposable) {
        when (kind) {
            0 -> state.editBankAccountSentState?.let(::disposeHandle)
            else -> state.validateBankAccountState?.let(::disposeHandle)
        }
    }
}
