/*
 * Serves two roles. As o0_2, its a method passes all five arguments unchanged to a new r0_2. As a
 * Function, it wraps a value in ErrorOccurred.
 */
package com.google.common.collect

import emailconfirm.ErrorOccurred
import java.util.function.Function as Mapper
import java.util.Spliterator
import java.util.function.Function

class q0_2() : o0_2, Mapper<Any?, Any> {
    constructor(context: Any?) : this()

    override fun a(first: Spliterator<*>?, second: Spliterator<*>?, function: Function<*, *>?, characteristics: Int, size: Long): r0_2 =
        r0_2(first, second, function, characteristics, size)

    /**
     * The value must be a Throwable; anything else, including null, fails the cast.
     */
    override fun apply(value: Any?): Any = ErrorOccurred(value as Throwable)
}
