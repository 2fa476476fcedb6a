/*
 * Converts stream items into ChecksAction effects, choosing the conversion by MappingKind; each
 * companion instance fixes one kind and its input type. The loading kinds take a Disposable and
 * wrap it in an effect specific to that kind. FULL_CHECK wraps a FullCheckModel in
 * FullCheckAction, and WISH passes a ReceiptAction through unchanged.
 */
package app.outcome

import app.flags2.FullCheckModel
import io.reactivex.disposables.Disposable

internal class EffectMapper<in T : Any>(private val mappingKind: MappingKind) : (T) -> Any {

    /**
     * Casts the input as its kind requires, so a value of any other type throws
     * ClassCastException.
     */
    override fun invoke(from: T): Any = when (mappingKind) {
        MappingKind.RECEIPT_LOADING -> (from as Disposable).toEffect()

        MappingKind.FULL_CHECK -> FullCheckAction(from as FullCheckModel)

        MappingKind.FULL_CHECK_LOADING -> (from as Disposable).toEffect()

        MappingKind.FNS_LOADING -> (from as Disposable).toEffect()

        MappingKind.WISH -> from as ReceiptAction
    }

    /**
     * Only the three loading kinds reach this function, so FNS_LOADING is the kind that falls to
     * the else branch and yields CancelLoadEffect.
     */
    private fun Disposable.toEffect(): ChecksAction = when (mappingKind) {
        MappingKind.RECEIPT_LOADING -> DisposableEffect(this)
        MappingKind.FULL_CHECK_LOADING -> DisposeEffect(this)
        else -> CancelLoadEffect(this)
    }

    companion object {
        val RECEIPT_LOADING = EffectMapper<Disposable>(MappingKind.RECEIPT_LOADING)
        val FULL_CHECK = EffectMapper<FullCheckModel>(MappingKind.FULL_CHECK)
        val FULL_CHECK_LOADING = EffectMapper<Disposable>(MappingKind.FULL_CHECK_LOADING)
        val FNS_LOADING = EffectMapper<Disposable>(MappingKind.FNS_LOADING)
        val WISH = EffectMapper<ReceiptAction>(MappingKind.WISH)
    }
}

internal enum class MappingKind {
    RECEIPT_LOADING,
    FULL_CHECK,
    FULL_CHECK_LOADING,
    FNS_LOADING,
    WISH
}
