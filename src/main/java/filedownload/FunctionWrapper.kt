package filedownload

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * A Kotlin function that gives the stream to go on with for each value, as an RxJava function for
 * flatMap. [kind] numbered the lambda classes merged into this one; every kind hands on the same
 * way.
 */
class FunctionWrapper(
    private val function: (Any) -> Any?,
    @Suppress("unused") private val kind: Int,
) : Function<Any, ObservableSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): ObservableSource<Any> = function(value) as ObservableSource<Any>
}
