package pin.setup

import pin.PinAuthManager

/**
 * The PIN setup feature's news after each effect: the first entry taken clears the field for the
 * repeat, a mismatched repeat marks the field wrong, a saved PIN gives its hash ([PinHashed]; with
 * biometry to set up the effect carries it, else the PIN service holds it), a failed save
 * [PinHashFailed]; a skipped biometry [PinHashIdle] (nothing for the view).
 */
class PinSetupNewsPublisher(private val pinService: PinAuthManager) : (Any?, ConfirmEffect, PinSetupState) -> PinHashResult {

    override fun invoke(action: Any?, effect: ConfirmEffect, state: PinSetupState): PinHashResult = when (effect) {
        is PinEntered -> PinHashCleared
        ConfirmNoop -> PinHashFilled
        is BiometricPinSetup -> PinHashed(effect.pinHash)
        ConfirmClose -> pinService.pinServiceState.pinHash?.let { PinHashed(it) } ?: PinHashFailed
        is ConfirmOpen -> PinHashFailed
        ConfirmNone -> PinHashIdle
    }
}
