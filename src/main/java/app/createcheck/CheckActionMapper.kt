/*
 * Shared function values for the check feature: one passes each action through unchanged, one
 * wraps a Disposable into a DisposableEffect.
 */
package app.createcheck

import io.reactivex.disposables.Disposable
import app.createcheck.CheckAction as CheckAction2

object CheckActionMapper {

    @JvmField
    val IDENTITY_MAPPER: (CheckAction2) -> CheckAction2 = { wish -> wish }

    @JvmField
    val TO_STATE_MAPPER: (Disposable) -> UiEffect = { DisposableEffect(it) }
}
