// Stand-in for the shrinker's function adapter that the first commit names androidx.activity.result.a_2 (no AndroidX
// Activity class has that name): hands one of the app's Kotlin functions on to RxJava 2 as a Function or a Predicate.
package androidx.activity.result

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * [function] as an Rx mapper ([apply]) or test ([test], whose function gives a Boolean). [kind] numbered the lambda
 * class that the shrinker merged into this one; every kind hands its value on the same way.
 */
class a_2(private val function: (Any?) -> Any?, @Suppress("unused") private val kind: Int) :
    Function<Any, Any>, Predicate<Any> {

    override fun apply(value: Any): Any = function(value) as Any

    override fun test(value: Any): Boolean = function(value) as Boolean
}
