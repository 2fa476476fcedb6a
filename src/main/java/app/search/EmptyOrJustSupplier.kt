/*
 * Picks an observable by kind and value: kind 0 emits IdleState when value is true, kind 1 uses
 * justOrEmpty when value is false, and all else is empty.
 */
package app.search

import app.callbacks.ConstrainEndBlock
import com.bumptech.glide.justOrEmpty
import io.reactivex.Observable

class EmptyOrJustSupplier(private val value: Boolean, private val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> if (value) Observable.just(IdleState.INSTANCE) else Observable.empty<Any>()
            1 -> if (value) Observable.empty<Any>() else justOrEmpty(ConstrainEndBlock)
            else -> Observable.empty<Any>()
        }
}
