/*
 * Maps stream values for the cancel-check actor and store, with the behaviour chosen by kind.
 * Kinds 0 and 2 turn a Disposable into a progress effect. Kind 1 wraps loaded CancelReasons in
 * ReasonsLoaded. Any other kind casts its input to CancelCheckWish unchanged.
 */
package app.cancelcheck

import io.reactivex.disposables.Disposable
import app.parcel4.CancelReasons

class EffectMapper(private val kind: Int) : (Any?) -> Any?  {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (p1 as Disposable).let { createEffect(it) }
            }
            1 -> {
                (p1 as CancelReasons).let {
                    ReasonsLoaded(it.cancelReasons)
                }
            }
            2 -> {
                (p1 as Disposable).let { createEffect(it) }
            }
            else -> {
                p1 as CancelCheckWish
            }
        }
    }

    /**
     * Kind 0 gives IdleState, and any other kind gives RefreshState. The disposable itself is
     * never read.
     */
    fun createEffect(disposable: Disposable): CancelCheckEffect {
        return when (kind) {
            0 -> {
                IdleState()
            }
            else -> {
                RefreshState()
            }
        }
    }

    /**
     * One shared instance exists for each kind from 0 to 3, so callers pass these instead of raw
     * numbers.
     */
    companion object {
        val BOOTSTRAP_INSTANCE = EffectMapper(0)
        val LOAD_REASONS_INSTANCE = EffectMapper(1)
        val CHECK_INSTANCE = EffectMapper(2)
        val PASS_INSTANCE = EffectMapper(3)
    }
}
