package pin.setup

/**
 * The PIN setup feature's reducer (kind 20 of the first commit's shared reducers): the first entry
 * is kept and the screen asks for its repeat; a repeat that does not match shows the error and
 * keeps the first entry. The other effects leave the state as it is (the parent closes the screen
 * or starts biometry).
 */
class PinSetupReducer(private val kind: Int = KIND) : (PinSetupState, ConfirmEffect) -> PinSetupState {

    override fun invoke(state: PinSetupState, effect: ConfirmEffect): PinSetupState {
        require(kind == KIND) { "No PIN setup reducer of kind $kind" }
        return when (effect) {
            // The entered PIN is stored and the screen moves to the repeat step; errorIsVisible
            // keeps its value.
            is PinEntered -> state.copy(pin = effect.pin, screenState = ConfirmKind.RETRY_PIN)
            // ConfirmNoop only shows the error and keeps the PIN entered earlier.
            ConfirmNoop -> state.copy(errorIsVisible = true)
            ConfirmClose, ConfirmNone, is ConfirmOpen, is BiometricPinSetup -> state
        }
    }

    companion object {
        const val KIND = 20
    }
}
