package app.createcheck

import io.reactivex.disposables.Disposable

/**
 * Shared mappers: wishes pass through unchanged, and disposables become CheckDisposableEffect.
 */
object CheckActionMapper {

    @JvmField
    val IDENTITY_MAPPER: (CheckAction2) -> CheckAction2 = { wish -> wish }

    @JvmField
    val TO_STATE_MAPPER: (Disposable) -> Any = { CheckDisposableEffect(it) }
}
