// Stand-in for the shrinker's typed function adapter (the first commit's repositories name it MappingFunction, merged
// there with unrelated kinds): hands one of the app's Kotlin functions on to RxJava 2 as a Function.
package ca

import io.reactivex.functions.Function

/**
 * [mapper] as an Rx [Function]. [kind] numbered the lambda class that the shrinker merged into this one; every kind
 * hands its value on the same way.
 */
class KotlinFunction<T : Any, R : Any>(private val mapper: (T) -> R, @Suppress("unused") private val kind: Int) : Function<T, R> {

    override fun apply(value: T): R = mapper(value)
}
