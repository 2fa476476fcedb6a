/*
 * Supplies a starting Observable: a true flag gives an empty observable, while false gives
 * SomeOption, which ActionProcessor maps to ResetAddressTypeEffect.
 */
package app.address

import com.bumptech.glide.asObservable
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import io.reactivex.Observable

class FlagSupplier(private val flag: Boolean) : () -> Observable<*> {
    override fun invoke(): Observable<*> = if (flag) EmptyCompletable.INSTANCE else SomeOption.INSTANCE.asObservable()
}
