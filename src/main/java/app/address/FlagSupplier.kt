package app.address

import com.bumptech.glide.asObservable
import operators.EmptyCompletable
import reactive.Observable

class FlagSupplier(private val flag: Boolean) : () -> Observable<*> {
    /**
     * True emits nothing; false emits SomeOption, which ActionProcessor turns into a type reset.
     */
    override fun invoke(): Observable<*> = if (flag) EmptyCompletable.INSTANCE else SomeOption.asObservable()
}
