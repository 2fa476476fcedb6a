// Stand-in for the shrinker's typed function adapter that the first commit names actorsupport.FunctionAdapter (the
// typed counterpart of androidx.activity.result.a_2): hands one of the app's Kotlin functions on to RxJava 2 as a
// Function.
package actorsupport

import io.reactivex.functions.Function

/**
 * [function] as an Rx mapper (RxJava takes no null from it: a null result fails). [kind] numbered the lambda class
 * that the shrinker merged into this one; every kind hands its value on the same way.
 */
class FunctionAdapter<T : Any, R : Any>(private val function: (T) -> R?, @Suppress("unused") private val kind: Int) :
    Function<T, R> {

    override fun apply(value: T): R = requireNotNull(function(value)) { "The mapper function returned a null value" }
}
