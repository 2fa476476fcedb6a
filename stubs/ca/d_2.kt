// Stand-in for RxJava 2's Consumer under the shrunk name ca.d_2, which the first commit uses without a type
// argument (from Kotlin and from Java interfaces): a Consumer of any value.
package ca

import io.reactivex.functions.Consumer

/** A [Consumer] that accepts values of any type. */
interface d_2 : Consumer<Any>
